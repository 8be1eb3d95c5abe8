/*
 * Serves as both a per-listener event and an end-of-iteration callback for player listeners.
 * invoke sends the owner's current state, and onIterationFinished wraps the collected flags in a
 * PlayerEventSet for onEvents.
 */
package app.support;

import app.listeners.EventFlags;
import app.listeners.ListenerEvent;
import app.listeners.ListenerIterationCallback;

public final class PlayerEventAction implements ListenerIterationCallback, PlayerCallback, ListenerEvent {
    public final PlayerCore owner;

    public PlayerEventAction(PlayerCore owner) {
        this.owner = owner;
    }

    @Override
    public void onIterationFinished(Object player, EventFlags flags) {
        PlayerEventListener eventListener = (PlayerEventListener) player;
        eventListener.onEvents(new PlayerEventSet(flags));

    }

    /**
     * The state is read from the owner each time invoke runs, not when the action is built.
     */
    @Override
    public void invoke(Object player) {
        ((PlayerEventListener) player).onStateChanged(this.owner.currentState);
    }
}
