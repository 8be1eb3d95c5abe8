/*
 * Delivers a load error as a Runnable, and type decides how the two untyped fields are read. For
 * type 0, first is a SourceEventForwarder and second is a pair of window index and period id, and
 * the error goes to the analytics collector of the forwarder's source list. For any other type,
 * first is a SourceEventDispatcher and second is the listener to call, which gets the dispatcher's
 * own window index and period id. In both cases the load info, load data, error and cancel flag
 * are passed on unchanged.
 */
package app.support;

import android.util.Pair;

import app.analytics.PlaybackAnalytics;
import app.analytics.PlaybackAnalyticsCollector;
import app.source.SourceEventDispatcher;
import app.source.SourceEventListener;
import app.source.SourceLoadData;
import app.source.SourceLoadInfo;
import app.source.SourcePeriodId;

import java.io.IOException;

public final class MediaEventRunnable implements Runnable {
    public final int type;
    /**
     * Untyped so that one class serves both call paths; their actual types depend on type and are
     * fixed only by the casts in run.
     */
    public final Object first, second;
    public final SourceLoadInfo loadEventInfo;
    public final SourceLoadData mediaLoadData;
    /**
     * The failure being reported, passed on as is together with wasCanceled.
     */
    public final IOException error;
    public final boolean wasCanceled;

    public MediaEventRunnable(Object first, Object second, SourceLoadInfo loadEventInfo, SourceLoadData mediaLoadData, IOException error, boolean wasCanceled, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void run() {

        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                // Type 0 expects a forwarder plus an (Integer, SourcePeriodId) pair; other
                // contents fail these casts.
                SourceEventForwarder forwarder = (SourceEventForwarder)first;
                Pair periodPair = (Pair) second;
                SourceLoadInfo loadInfo = this.loadEventInfo;
                SourceLoadData loadData = this.mediaLoadData;
                IOException loadError = this.error;
                boolean canceled = this.wasCanceled;
                // Read at run time, so the analytics object current at that moment receives the
                // error.
                PlaybackAnalytics analytics = forwarder.sourceList.analytics;
                int windowIndex = (Integer)periodPair.first;
                SourcePeriodId periodId = (SourcePeriodId)periodPair.second;
                ((PlaybackAnalyticsCollector)analytics).onLoadError(windowIndex, periodId, loadInfo, loadData, loadError, canceled);
                break;

            // Every nonzero type takes this path, where the window index and period id come from
            // the dispatcher instead of from a pair.
            default:
                SourceEventDispatcher dispatcher = (SourceEventDispatcher)first;
                SourceEventListener listener = (SourceEventListener)second;
                SourceLoadInfo dispatchedLoadInfo = this.loadEventInfo;
                SourceLoadData dispatchedLoadData = this.mediaLoadData;
                IOException dispatchedError = this.error;
                boolean dispatchedCanceled = this.wasCanceled;
                listener.onLoadError(dispatcher.windowIndex, dispatcher.periodId, dispatchedLoadInfo, dispatchedLoadData, dispatchedError, dispatchedCanceled);
                break;


        }
    }
}
