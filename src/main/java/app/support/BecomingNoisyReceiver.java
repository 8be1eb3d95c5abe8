/*
 * Listens for the audio-becoming-noisy broadcast and does not act inside onReceive; instead it
 * posts itself to the given handler. When it runs there, it updates the player's play-when-ready
 * state, but only while the owner still reports its receiver as registered.
 */
package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class BecomingNoisyReceiver extends BroadcastReceiver implements Runnable {
    public final NoisyAudioMonitor owner;
    public final Handler handler;
    public final NoisyListener player;

    public BecomingNoisyReceiver(NoisyAudioMonitor owner, Handler handler, NoisyListener player) {
        this.owner = owner;
        this.handler = handler;
        this.player = player;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            this.handler.post(this);
        }
    }

    @Override
    public void run() {
        // Checked when the posted run executes, so a broadcast queued before the receiver was
        // unregistered does nothing.
        if (this.owner.receiverRegistered) {
            ((PlayerComponentListener)this.player).player.updatePlayWhenReady(-1, 3, false);
        }
    }
}
