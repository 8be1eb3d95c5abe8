/*
 * Carries a seek target, made of a window index and a position, and hands both to a player event
 * listener when invoked.
 */
package app.support;

import app.listeners.ListenerEvent;

public final class SeekToWindowAction implements ListenerEvent {
    public final int windowIndex;
    public final int positionMs;

    public SeekToWindowAction(int windowIndex, int positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    @Override
    public void invoke(Object player) {
        ((PlayerEventListener) player).onSeekToWindow(this.windowIndex, positionMs);
    }
}
