package app.fragment.actions;

/**
 * State with no payload; built with a null super argument.
 */
public final class EmptyState extends FragmentConstants {
    public EmptyState() {
        super(null);
    }
}
