package app.fragment.actions;

/**
 * State with no payload.
 */
public final class EmptyState extends FragmentConstants {
    public EmptyState() {
        super();
    }
}
