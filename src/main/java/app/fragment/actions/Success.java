package app.fragment.actions;

/**
 * Holds the value of a successful outcome.
 */
public final class Success extends FragmentConstants {
    public final Object value;

    public Success(Object value) {
        // The superclass receives null; value itself may also be null.
        super(null);
        this.value = value;
    }
}
