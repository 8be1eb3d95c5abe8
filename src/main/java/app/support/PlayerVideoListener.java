/*
 * Forwards a timeline change to the playback worker by sending message 22 to the worker's handler.
 * The new timeline itself is not included in the message.
 */
package app.support;

import app.source.TimelineListener;

public final class PlayerVideoListener implements TimelineListener {
    public final SourceList player;


    public PlayerVideoListener(SourceList player) {
        this.player = player;
    }

    @Override
    public void onTimelineChanged(PlaybackTimeline timeline) {
        PlaybackWorker mediaClock = (PlaybackWorker) this.player.listener;
        mediaClock.handler.sendEmptyMessage(22);
    }
}
