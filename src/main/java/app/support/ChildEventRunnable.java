/*
 * Delivers one media-load event to the playback analytics collector as a Runnable, so the call can
 * be posted to another thread. The type given at construction selects the event: 0 for load
 * started, 1 for load completed, and any other value for load canceled. Each branch reads the
 * analytics object from the owner's source list at run time and unpacks periodPair into a window
 * index and a period id.
 */
package app.support;

import android.util.Pair;

import app.analytics.PlaybackAnalytics;
import app.analytics.PlaybackAnalyticsCollector;
import app.source.SourceLoadData;
import app.source.SourceLoadInfo;
import app.source.SourcePeriodId;

public final class ChildEventRunnable implements Runnable {
    /**
     * Selects the callback in run; every value other than 0 and 1 means cancel.
     */
    public final int type;
    public final SourceEventForwarder owner;
    /**
     * Must hold an Integer first and a SourcePeriodId second; other contents fail the casts in
     * run.
     */
    public final Pair periodPair;
    public final SourceLoadInfo loadEventInfo;
    public final SourceLoadData mediaLoadData;

    public ChildEventRunnable(SourceEventForwarder owner, Pair periodPair, SourceLoadInfo loadEventInfo, SourceLoadData mediaLoadData, int type) {
        this.type = type;
        this.owner = owner;
        this.periodPair = periodPair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public void run() {
        int type = this.type;
        SourceLoadData mediaLoadData = this.mediaLoadData;
        SourceLoadInfo loadEventInfo = this.loadEventInfo;
        Pair periodPair = this.periodPair;
        SourceEventForwarder owner = this.owner;

        switch (type) {
            case 0:
                // Read when the runnable executes rather than when it is built, so the analytics
                // object current at that moment receives the event.
                PlaybackAnalytics eventListener = owner.sourceList.analytics;
                // Unboxing throws NullPointerException if the pair's first value is null.
                int num = (Integer)periodPair.first;
                SourcePeriodId mediaPeriodId = (SourcePeriodId)periodPair.second;
                ((PlaybackAnalyticsCollector)eventListener).onLoadStarted(num, mediaPeriodId, loadEventInfo, mediaLoadData);
                break;
            case 1:
                eventListener = owner.sourceList.analytics;
                num = (Integer)periodPair.first;
                mediaPeriodId = (SourcePeriodId)periodPair.second;
                ((PlaybackAnalyticsCollector)eventListener).onLoadCompleted(num, mediaPeriodId, loadEventInfo, mediaLoadData);
                break;
            // Any type besides 0 and 1, such as 2, reports a canceled load.
            default:
                eventListener = owner.sourceList.analytics;
                num = (Integer)periodPair.first;
                mediaPeriodId = (SourcePeriodId)periodPair.second;
                ((PlaybackAnalyticsCollector)eventListener).onLoadCanceled(num, mediaPeriodId, loadEventInfo, mediaLoadData);
                break;
        }
    }
}
