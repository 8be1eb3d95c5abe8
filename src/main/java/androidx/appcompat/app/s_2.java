package androidx.appcompat.app;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The app's delayed tasks that the build merged under one name (the screens and the shared web view
 * client construct it by this name). kind picks the task; first and second are what that task was
 * given. Kinds 13 (WebviewDetailFragment), 18 (TaxMapFragment) and 20 (QRISBankJatengFragment):
 * posted one second after the web page last finished loading (first is its URL, second the
 * screen), it shows the page in place of the no-connection panel. Other kinds (16, the group
 * detail form) belong to their screens.
 */
public final class s_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public s_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                ((com.valdevel.feature_efd.ui.outlet.OutletVerificationFragment) second).loadTicket();
                return;
            case 13:
            case 18:
            case 20:
                showPage((Fragment) second);
                return;
            case 16: {
                // The group detail: its form drawn half a second after the screen, then submitting allowed.
                com.valdevel.feature_garrodor.ui.group.GroupDetailFragment fragment = (com.valdevel.feature_garrodor.ui.group.GroupDetailFragment) first;
                if (fragment.getView() == null) return;
                ((app.form.FormBuilderFragment) second).render();
                fragment.loaded = true;
                return;
            }
            default:
                return;
        }
    }

    /** The loaded page in view: the web view shown and the no-connection panel hidden, if the screen still has its views. */
    static void showPage(Fragment fragment) {
        View root = fragment.getView();
        if (root == null) return;
        View webView = root.findViewById(app.resources.ViewIds.wv_widget);
        View noConnection = root.findViewById(app.resources.ViewIds.ll_no_connection);
        if (webView != null) webView.setVisibility(View.VISIBLE);
        if (noConnection != null) noConnection.setVisibility(View.GONE);
    }
}
