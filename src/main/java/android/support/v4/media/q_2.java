/*
 * Adapts an r_2 to the p_2 base class and keeps it in b. Both callbacks pass the bundle to f0_2.a
 * and then check only that b is non-null. onChildrenLoaded also passes the list to
 * MediaBrowserCompat$MediaItem.a.
 */
package android.support.v4.media;

import android.os.Bundle;
import android.support.v4.media.session.f0_2;

import java.util.List;

public final class q_2 extends p_2 {
    public final r_2 b;

    public q_2(r_2 subscriptionCallback) {
        super(subscriptionCallback);
        this.b = subscriptionCallback;
    }

    @Override
    public final void onChildrenLoaded(String str, List list, Bundle bundle) {
        f0_2.a(bundle);
        MediaBrowserCompat$MediaItem.a(list);
        this.b.getClass();
    }

    @Override
    public final void onError(String str, Bundle bundle) {
        f0_2.a(bundle);
        this.b.getClass();
    }
}
