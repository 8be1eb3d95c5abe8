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

    /** The same failure under the name the request screens read. */
    public Throwable getThrowable() {
        return error;
    }
}
