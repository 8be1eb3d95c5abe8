/*
 * Implements a ServiceConnection whose mode a selects how binder events are handled, with b
 * holding the owner that receives them. In mode 0 the owner is a media browser (k_2): events are
 * wrapped in h_2 or i_2 tasks and run on the browser's handler thread through b(), and those tasks
 * call a() to learn whether this connection is still current. In mode 1 a service interface is
 * stored in a ServiceHolder, whose connect or disconnect task then runs on its executor. Other
 * modes log the event and post a task to the owner's handler.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import history.ChainHistoryCollector;
import history.ChainHistoryComparator;
import packs.ConnectedTask;
import packs.DisconnectedTask;
import packs.PackConnection;
import services.ServiceConstants;
import services.ServiceHolder;
import services.ServiceInterface;
import services.ServiceProxy;
import strings.StringBuilders;

public final class j_2 implements ServiceConnection {
    public final int a;
    public final Object b;

    public j_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    /**
     * Returns true only when this is the browser's current connection (h) and its state g is
     * neither 0 nor 1. A stale connection in any other state is logged with the caller's str and
     * also gets false.
     */
    public final boolean a(String str) {
        k_2 mediaBrowserImpl = (k_2) this.b;
        if (mediaBrowserImpl.h == this) {
            int state = mediaBrowserImpl.g;
            if (state == 0 || state == 1) {
                return false;
            }
            return true;
        }
        int otherState = mediaBrowserImpl.g;
        if (otherState == 0 || otherState == 1) {
            return false;
        }
        Log.i("MediaBrowserCompat", StringBuilders.concat(str, " for ").append(mediaBrowserImpl.b).append(" with mServiceConnection=").append(((k_2) this.b).h).append(" this=").append(this).toString());
        return false;
    }

    /**
     * Runs the task inline when already on the thread of the browser handler's looper, and
     * otherwise posts it, so the task always runs on that thread. On the inline path the task
     * finishes before b() returns.
     */
    public final void b(Runnable runnable) {
        Thread currentThread = Thread.currentThread();
        k_2 mediaBrowserImpl = (k_2) this.b;
        if (currentThread == mediaBrowserImpl.e.getLooper().getThread()) {
            runnable.run();
        } else {
            mediaBrowserImpl.e.post(runnable);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        int classId = this.a;
        Object obj = this.b;
        switch (classId) {
            case 0:
                b(new h_2(this, componentName, iBinder, 0));
                return;
            case 1:
                ServiceHolder serviceHolder = (ServiceHolder) obj;
                int serviceVersion = ServiceConstants.serviceVersion;
                // queryLocalInterface returns the interface directly when the binder lives in the
                // same process. Otherwise a ServiceProxy wraps the remote binder.
                IInterface queryLocalInterface = iBinder.queryLocalInterface(ServiceInterface.DESCRIPTOR);
                ServiceInterface serviceProxy;
                if (queryLocalInterface != null && queryLocalInterface instanceof ServiceInterface) {
                    serviceProxy = (ServiceInterface) queryLocalInterface;
                } else {
                    ServiceProxy proxy = new ServiceProxy();
                    serviceProxy = proxy;
                    proxy.remote = iBinder;
                }
                serviceHolder.service = serviceProxy;
                serviceHolder.executor.execute(serviceHolder.connectTask);
                return;
            case 2:
                ChainHistoryComparator chainHistoryComparator = (ChainHistoryComparator) obj;
                chainHistoryComparator.logger.d("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                chainHistoryComparator.postHandler().post(new com.google.android.play.core.assetpacks.h_2(this, iBinder));
                return;
            default:
                PackConnection packConnection = (PackConnection) obj;
                packConnection.logger.d("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                packConnection.postHandler().post(new ConnectedTask(this, iBinder));
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        int classId = this.a;
        Object obj = this.b;
        switch (classId) {
            case 0:
                b(new i_2(0, this, componentName));
                return;
            case 1:
                ServiceHolder serviceHolder = (ServiceHolder) obj;
                // The disconnect task is handed to the executor before the service field is
                // cleared.
                serviceHolder.executor.execute(serviceHolder.disconnectTask);
                serviceHolder.service = null;
                return;
            case 2:
                ChainHistoryComparator chainHistoryComparator = (ChainHistoryComparator) obj;
                chainHistoryComparator.logger.d("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                chainHistoryComparator.postHandler().post(new ChainHistoryCollector(this, 1));
                return;
            default:
                PackConnection packConnection = (PackConnection) obj;
                packConnection.logger.d("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                packConnection.postHandler().post(new DisconnectedTask(this, 0));
                return;
        }
    }

    /**
     * Same as the other constructor with the arguments swapped: the owner comes first and the mode
     * second.
     */
    public j_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }
}
