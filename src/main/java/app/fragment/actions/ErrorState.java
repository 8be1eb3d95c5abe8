package app.fragment.actions;

/**
 * State holding a failure; nothing here checks that error is non-null.
 */
public final class ErrorState extends FragmentConstants {
    public final Throwable error;

    public ErrorState(Throwable error) {
        super();
        this.error = error;
    }
}
