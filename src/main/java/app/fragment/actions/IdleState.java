package app.fragment.actions;

/**
 * State with no payload.
 */
public final class IdleState extends FragmentConstants {
    public IdleState() {
        super();
    }
}
