/*
 * Handles one button of the remove-admin dialog for SolmeDorFragment. The constructor chosen fixes
 * mode, and onClick branches on it. Each branch logs a label built from two string resources and
 * dismisses a dialog created from the builder; mode 0 then also calls the fragment's removeAdmin.
 */
package app.solmedor.listeners;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import app.config.AnalyticsUtils;
import app.resources5.StringResources;
import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment;

// Remove Non-PBB admin dialog: mode 0 answers "yes", mode 1 answers "no"
public final class RemoveAdminDialogListener implements DialogInterface.OnClickListener {

        /**
         * Set only by the constructors: the builder-first constructor gives 0 and the
         * fragment-first one gives 1; any value other than 0 takes the default branch.
         */
        public final int mode;
        public final androidx.appcompat.app.AlertDialog.Builder builder;
        public final SolmeDorFragment fragment;

        public RemoveAdminDialogListener(@NonNull androidx.appcompat.app.AlertDialog.Builder builder, @NonNull SolmeDorFragment fragment) {
            this.mode = 0;
            this.builder = builder;
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (this.mode) {
                case 0: {
                    SolmeDorFragmentCompanion companion = SolmeDorFragment.Companion;

                    // Mode 0 dismisses first, then logs, and calls removeAdmin last, after both.
                    this.builder.create().dismiss();
                    Object analytics = ValdevelApp.Companion;
                    // The label is the remove_admin string, one space, then the yes string;
                    // getString throws IllegalStateException if the fragment is not attached to a
                    // context.
                    String label = this.fragment.getString(StringResources.remove_admin) + " " + this.fragment.getString(StringResources.yes);
                    analytics.getClass();
                    AnalyticsUtils.logSelectItem(label);
                    this.fragment.removeAdmin();
                    return;
                }
                default: {
                    SolmeDorFragmentCompanion companion = SolmeDorFragment.Companion;

                    Object analytics = ValdevelApp.Companion;
                    String label = this.fragment.getString(StringResources.remove_admin) + " " + this.fragment.getString(StringResources.no);
                    analytics.getClass();
                    AnalyticsUtils.logSelectItem(label);
                    // Mode 1 logs before dismissing and never calls removeAdmin.
                    this.builder.create().dismiss();
                    return;
                }
            }
        }

        public RemoveAdminDialogListener(@NonNull SolmeDorFragment fragment, @NonNull androidx.appcompat.app.AlertDialog.Builder builder) {
            this.mode = 1;
            this.fragment = fragment;
            this.builder = builder;
        }
}
