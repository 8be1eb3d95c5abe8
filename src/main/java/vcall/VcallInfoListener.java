package vcall;

import android.media.MediaPlayer;

public final class VcallInfoListener implements MediaPlayer.OnInfoListener
{
	/**
	 * Returning false reports each info event as not handled by this listener.
	 */
	@Override
	public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra)
    {
		int defaultValue = VcallService.defaultValue;
		return false;
	}
}
