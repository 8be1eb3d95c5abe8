/*
 * Carries one player event for delivery to listeners. Type 0 reports a timeline change with the
 * stored index. Any other type reports a status change with the index and the snapshot's status.
 */
package app.support;

import app.listeners.ListenerEvent;

public final class PeriodEventAction implements ListenerEvent {
    public final int type;
    public final PlaybackSnapshot mediaPeriod;
    public final int index;


    public PeriodEventAction(int index, int type, PlaybackSnapshot mediaPeriod) {
        this.type = type;
        this.mediaPeriod = mediaPeriod;
        this.index = index;
    }

    @Override
    public void invoke(Object player) {
        int type = this.type;
        int index = this.index;
        PlaybackSnapshot snapshot = this.mediaPeriod;

        // The snapshot's status is read when the event is invoked, not when it is built.
        switch (type) {
            case 0:
                PlayerEventListener listener = (PlayerEventListener) player;
                PlaybackTimeline timeline = snapshot.timeline;
                listener.onTimelineChanged(index);
                return;
            default:
                ((PlayerEventListener)player).onStatusChanged(index, snapshot.status);
                return;
        }
    }
}
