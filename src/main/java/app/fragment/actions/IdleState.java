package app.fragment.actions;

/**
 * State with no payload; built with a null super argument.
 */
public final class IdleState extends FragmentConstants {
    public IdleState() {
        super(null);
    }
}
