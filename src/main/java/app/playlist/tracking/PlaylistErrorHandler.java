/*
 * Reacts to playlist load failures reported to the tracker. When no playlist is active, it counts
 * the excluded main-playlist entries, asks the tracker's error policy for a fallback, and may
 * exclude the failing playlist's bundle. onLoadError returns false on every path.
 */
package app.playlist.tracking;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;

import nd.FallbackOptions;
import nd.FallbackSelection;
import nd.LoadErrorInfo;
import nd.RemoteRepository;

import od.PlatformInfo;

public final class PlaylistErrorHandler implements PlaylistListener {

    public final PlaylistTracker tracker;

    public PlaylistErrorHandler(PlaylistTracker tracker) {
        this.tracker = tracker;
    }

    @Override // app.playlist.tracking.PlaylistListener
    public final void release() {
        // Removes itself from the tracker's shared listener collection, so later errors no longer
        // reach this handler.
        this.tracker.listeners.remove(this);
    }

    @Override // app.playlist.tracking.PlaylistListener
    public final boolean onLoadError(Uri uri, LoadErrorInfo loadErrorInfo, boolean z) {
        PlaylistBundle bundle;
        PlaylistTracker tracker = this.tracker;
        // While a playlist is active, no fallback is requested.
        if (tracker.activePlaylist != null) {
            return false;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int sdkInt = PlatformInfo.sdkInt;
        int i = 0;
        int excludedCount = 0;
        while (true) {
            List list = tracker.mainPlaylist.entries;
            int size = list.size();
            HashMap hashMap = tracker.playlistBundles;
            if (i >= size) {
                // The options carry the entry total and the excluded count; with 4 entries of
                // which 1 is still excluded, they carry 4 and 1.
                FallbackOptions fallbackOptions = new FallbackOptions(1, 0, tracker.mainPlaylist.entries.size(), excludedCount);
                FallbackSelection selection = ((RemoteRepository) tracker.errorPolicy).selectFallback(fallbackOptions, loadErrorInfo);
                // Type 2 asks to exclude the failing playlist for the given duration
                if (selection != null && selection.type == 2 && (bundle = (PlaylistBundle) hashMap.get(uri)) != null) {
                    PlaylistBundle.excludePlaylist(bundle, selection.durationMs);
                }
                return false;
            }
            PlaylistBundle entryBundle = (PlaylistBundle) hashMap.get(((CacheWriteLambda) list.get(i)).uri);
            // An entry counts only while the current elapsed time is before its bundle's
            // excludeUntilMs; entries with no bundle are skipped.
            if (entryBundle != null && elapsedRealtime < entryBundle.excludeUntilMs) {
                excludedCount++;
            }
            i++;
        }
    }
}
