/*
 * Bundles many unrelated deferred tasks into one Runnable. The int o picks a branch of run(), and
 * the two Object fields carry that branch's inputs, cast to the types the branch expects. The
 * branches handle a media service disconnect, centre a tab in a horizontal scroll view, carry out
 * activity recreation steps, hand off to a queue, run work at background priority, cancel and
 * restart searches, clean up split storage, report a module-install state and fail a coroutine
 * continuation. If o and the argument types do not match, run() throws a ClassCastException when
 * it executes, not when the task is built.
 */
package android.support.v4.media;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.u0_2;
import androidx.appcompat.widget.q2_2;

import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaFragment;
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaFragment;
import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment;
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment;

import app.coroutines.CoroutineUtils;
import moduleinstall.ModuleRequest;
import moduleinstall.StateUpdateListener;
import recreation.RecreationCallback;
import splitstorage.SplitCompatStorage;
import text.StringUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.coroutines.Continuation;

// Multiple different Runnable implementations!!
public final class i_2 implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 14 each have their own case, and any other value
     * falls to the coroutine-failure branch.
     */
    public final int o;
    public final Object q;
    /**
     * Read as the second operand (secondary) in run(), for example the fragment in the search
     * branches or the ComponentName in case 0. Field q is the first operand (primary).
     */
    public final Object p;

    /**
     * Stores the second argument as q and the third as p. The other constructor takes the objects
     * in the opposite order, so new i_2(0, a, b) and new i_2(b, a, 0) build the same task.
     */
    public i_2(int o, Object q, Object p) {
        this.o = o;
        this.q = q;
        this.p = p;
    }

    @Override
    public final void run() {
        int taskId = this.o;
        Object primary = this.q;
        Object secondary = this.p;
        switch (taskId) {
            // Built by j_2.onServiceDisconnected and run on the browser's handler thread through
            // j_2.b. When the flag s_2.b is set, it first logs and calls d() on the browser.
            case 0:
                j_2 mediaServiceConnection = (j_2) primary;
                if (s_2.b) {
                    String componentName = String.valueOf((ComponentName) secondary);
                    Log.d("MediaBrowserCompat", "MediaServiceConnection.onServiceDisconnected name=" + componentName + " this=" + this + " mServiceConnection=" + ((k_2) mediaServiceConnection.b).h);
                    ((k_2) mediaServiceConnection.b).d();
                }
                // Resets the browser only when this connection is still its current one and its
                // state g is not 0 or 1 (see j_2.a). A stale connection changes nothing.
                if (mediaServiceConnection.a("onServiceDisconnected")) {
                    ((k_2) mediaServiceConnection.b).i = null;
                    ((k_2) mediaServiceConnection.b).j = null;
                    b_2 connectionHandler = ((k_2) mediaServiceConnection.b).e;
                    connectionHandler.getClass();
                    // Replaces the handler's weak reference with an empty one. The getClass() call
                    // above throws if the handler is null.
                    connectionHandler.b = new WeakReference(null);
                    ((k_2) mediaServiceConnection.b).g = 4;
                    ((k_2) mediaServiceConnection.b).c.c();
                    return;
                }
                return;
            case 1:
                View view = (View) secondary;
                q2_2 tabScrollView = (q2_2) primary;
                // Centres the view horizontally. For a view at left 500 and width 100 in a
                // 300-wide scroll view, x = 500 - (300 - 100) / 2 = 400, so 400 to 700 is visible
                // and the view sits at 500 to 600.
                tabScrollView.smoothScrollTo(view.getLeft() - ((tabScrollView.getWidth() - view.getWidth()) / 2), 0);
                tabScrollView.o = null;
                return;
            case 2:
                ((RecreationCallback) secondary).activity = primary;
                return;
            case 3:
                ((Application) secondary).unregisterActivityLifecycleCallbacks((RecreationCallback) primary);
                return;
            case 4:
                try {
                    // Calls a reflected method on secondary with primary and false. The form in
                    // g0.k_2.d, which also takes a reason string, is used when present, and e is
                    // the fallback when d is null.
                    Method method = g0.k_2.d;
                    if (method != null) {
                        method.invoke(secondary, primary, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        g0.k_2.e.invoke(secondary, primary, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // A plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Any other RuntimeException, including subclasses, is swallowed
                    // without a log. Checked exceptions from reflection, such as an
                    // InvocationTargetException wrapping what the invoked method threw, go to the
                    // next catch and are only logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        final RuntimeException runtimeException = e;
                        throw runtimeException;
                    }
                } catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                }
                return;
            case 5:
                try {
                    ((t3.c_2) primary).p.put((t3.o_2) secondary);
                } catch (InterruptedException interrupted) {
                    // Restores the interrupt flag so code further up this thread can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                }
                return;
            case 6:
                ((u0_2) primary).a((com.android.volley.toolbox.q_2) secondary);
                return;
            case 7:
                // Sets the current thread to the platform's background priority, 10, before
                // running secondary. The change stays on the thread after the wrapped task
                // returns.
                android.os.Process.setThreadPriority(10);
                ((Runnable) secondary).run();
                return;
            case 8:
                try {
                    // Compares secondary with the ticket number turned into text. A null ticket
                    // makes this throw, and the catch below prints the exception and ignores it.
                    if (StringUtils.matches((String) secondary, ((DetailMyRequestFragment) primary).ticket.getTicketNumber() + "", true)) {
                        // The status is reloaded only when secondary matches both the ticket
                        // number and the comment string. A match on the ticket number alone
                        // refreshes the comments.
                        if (StringUtils.matches((String) secondary, ((DetailMyRequestFragment) primary).getString(app.resources.StringResources.comment), true)) {
                            ((DetailMyRequestFragment) primary).loadTicketStatus();
                            return;
                        } else {
                            ((DetailMyRequestFragment) primary).refreshComments();
                            return;
                        }
                    }
                    // Needs secondary to match both the report string and the done string. The
                    // pbb_services check below still runs afterwards, so a value matching all
                    // three refreshes the comments twice.
                    if (StringUtils.matches((String) secondary, ((DetailMyRequestFragment) primary).getString(app.resources.StringResources.sptpd_report), true) && StringUtils.matches((String) secondary, ((DetailMyRequestFragment) primary).getString(app.resources.StringResources.done), true)) {
                        ((DetailMyRequestFragment) primary).refreshComments();
                    }
                    if (StringUtils.matches((String) secondary, ((DetailMyRequestFragment) primary).getString(app.resources.StringResources.pbb_services), true)) {
                        ((DetailMyRequestFragment) primary).refreshComments();
                        return;
                    }
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            case 9:
                PrivaRaFragment privaRaFragment = (PrivaRaFragment) secondary;
                // Cancels the fragment's scheduled search runnable first, so a delayed search does
                // not also run after this one.
                Runnable sumberRunnable = privaRaFragment.searchRunnable;
                if (sumberRunnable != null) {
                    privaRaFragment.handler.removeCallbacks(sumberRunnable);
                }
                PrivaRaFragment sumberTarget = (PrivaRaFragment) secondary;
                // TextUtils.isEmpty is true for both null and zero-length text, so either case
                // sends search(null), while "ab" sends search("ab").
                if (TextUtils.isEmpty((CharSequence) primary)) {
                    sumberTarget.getViewModel().search(null);
                    return;
                } else {
                    sumberTarget.getViewModel().search(((CharSequence) primary).toString());
                    return;
                }
            case 10:
                RenvaNiaFragment renvaNiaFragment = (RenvaNiaFragment) secondary;
                Runnable inquiryRunnable = renvaNiaFragment.pendingCallback;
                if (inquiryRunnable != null) {
                    renvaNiaFragment.mainHandler.removeCallbacks(inquiryRunnable);
                }
                WelreTixDomainDao selected = ((RenvaNiaFragment) secondary).getSolmeDorViewModel().getSelected();
                // Clears the selection only when its identity number differs from the text. The
                // text is concatenated with "" first, so null text becomes the string "null".
                if (selected != null && !(((Object) ((CharSequence) primary)) + "").equals(selected.getNomorIdentitasWp())) {
                    ((RenvaNiaFragment) secondary).getSolmeDorViewModel().setSelected(null);
                    ((RenvaNiaFragment) secondary).getBinding().selectedText.setVisibility(View.GONE);
                    ((RenvaNiaFragment) secondary).getBinding().selectedText.setText(null);
                }
                ((RenvaNiaFragment) secondary).getViewModel().searchResult.clear();
                ((RenvaNiaFragment) secondary).getBinding().resultContainer.setVisibility(View.GONE);
                ((RenvaNiaFragment) secondary).getBinding().searchField.setText(null);
                (((RenvaNiaFragment) secondary).adapter != null ? ((RenvaNiaFragment) secondary).adapter : null).notifyDataSetChanged();
                return;
            case 11:
                // Same cancel-then-search steps as the PrivaRaFragment branch, using this
                // fragment's pendingRunnable and handler.
                CalviTroFragment calviTroFragment = (CalviTroFragment) secondary;
                Runnable calviTroRunnable = calviTroFragment.pendingRunnable;
                if (calviTroRunnable != null) {
                    calviTroFragment.handler.removeCallbacks(calviTroRunnable);
                }
                CalviTroFragment calviTroTarget = (CalviTroFragment) secondary;
                if (TextUtils.isEmpty((CharSequence) primary)) {
                    calviTroTarget.getViewModel().search(null);
                    return;
                } else {
                    calviTroTarget.getViewModel().search(((CharSequence) primary).toString());
                    return;
                }
            case 12:
                // Same steps again, using this fragment's mainHandler.
                SelectMainCalviTroFragment selectMainCalviTroFragment = (SelectMainCalviTroFragment) secondary;
                Runnable selectMainRunnable = selectMainCalviTroFragment.pendingRunnable;
                if (selectMainRunnable != null) {
                    selectMainCalviTroFragment.mainHandler.removeCallbacks(selectMainRunnable);
                }
                SelectMainCalviTroFragment selectMainTarget = (SelectMainCalviTroFragment) secondary;
                if (TextUtils.isEmpty((CharSequence) primary)) {
                    selectMainTarget.getViewModel().search(null);
                    return;
                } else {
                    selectMainTarget.getViewModel().search(((CharSequence) primary).toString());
                    return;
                }
            case 13:
                try {
                    SplitCompatStorage splitCompatStorage = (SplitCompatStorage) primary;
                    Set set = (Set) secondary;
                    AtomicReference atomicReference = SplitCompatStorage.storageRef;
                    // Removes the given set of splits from storage. Any exception is logged under
                    // the SplitCompat tag and is not rethrown.
                    splitCompatStorage.removeSplits(set);
                    return;
                } catch (Exception exception) {
                    Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", exception);
                    return;
                }
            case 14:
                // Builds a session state bundle for the requested modules and languages and hands it to the listener.
                StateUpdateListener listener = ((xe.h_2) primary).b;
                ModuleRequest request = (ModuleRequest) secondary;
                ArrayList moduleNames = request.moduleNames;
                ArrayList languages = xe.h_2.f(request.languages);
                Bundle bundle = new Bundle();
                bundle.putInt("session_id", 0);
                bundle.putInt("status", 5);
                bundle.putInt("error_code", 0);
                // Each list key is written only when its list is non-empty, and each list is
                // copied, so later changes to the request's lists do not reach the bundle.
                if (!moduleNames.isEmpty()) {
                    bundle.putStringArrayList("module_names", new ArrayList<>(moduleNames));
                }
                if (!languages.isEmpty()) {
                    bundle.putStringArrayList("languages", new ArrayList<>(languages));
                }
                bundle.putLong("total_bytes_to_download", 0L);
                bundle.putLong("bytes_downloaded", 0L);
                listener.onStateUpdate(xe.e_2.l(bundle));
                return;
            default:
                // Reached for any o outside 0 to 14. It resumes the intercepted continuation with
                // a failure carrying primary, so the suspended caller receives that exception.
                Continuation continuation = CoroutineUtils.intercept((Continuation) secondary);
                Exception error = (Exception) primary;
                int marker = Result.p;
                continuation.resumeWith(new Result.Failure(error));
                return;
        }
    }

    public i_2(Object p, Object q, int o) {
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
