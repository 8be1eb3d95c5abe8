/*
 * Dialog button handler that only dismisses: every action value, in either case or the default,
 * runs the same dismiss, and the pressed button index is never read.
 */
package efd.outlet.verification;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
