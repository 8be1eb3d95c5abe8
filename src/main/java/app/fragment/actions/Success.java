package app.fragment.actions;

/**
 * Holds the value of a successful outcome.
 */
public final class Success extends FragmentConstants {
    public final Object value;

    public Success(Object value) {
        // value itself may be null.
        super();
        this.value = value;
    }
}
