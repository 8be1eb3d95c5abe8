/*
 * Click listener for an AlertDialog button: it keeps the builder and a position number, and on
 * each click switches on that number. Every branch calls create() on the stored builder and then
 * dismiss() on the dialog it returns.
 */
package app.fragment.actions;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Picks the switch branch in onClick; set once from the constructor's int argument.
     */
    public final int position;
    public final AlertDialog.Builder builder;

    /**
     * The int argument goes into position; the order is builder first, then the number.
     */
    public DialogDismissListener(AlertDialog.Builder builder, int i) {
        this.position = i;
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // One case per screen that shows this dialog; every one of them dismisses it the same way.
        switch (this.position) {
            case 0:
                // create() builds an AlertDialog from the builder's current settings each time it
                // is called.
                this.builder.create().dismiss();
                break;
            case 1:
                this.builder.create().dismiss();
                break;
            case 2:
                this.builder.create().dismiss();
                break;
            case 3:
                this.builder.create().dismiss();
                break;
            case 4:
                this.builder.create().dismiss();
                break;
            case 5:
                this.builder.create().dismiss();
                break;
            case 6:
                this.builder.create().dismiss();
                break;
            case 7:
                this.builder.create().dismiss();
                break;
            case 8:
                this.builder.create().dismiss();
                break;
            case 9:
                this.builder.create().dismiss();
                break;
            case 10:
                this.builder.create().dismiss();
                break;
            case 11:
                this.builder.create().dismiss();
                break;
            case 12:
                this.builder.create().dismiss();
                break;
            case 13:
                this.builder.create().dismiss();
                break;
            case 14:
                this.builder.create().dismiss();
                break;
            case 15:
                this.builder.create().dismiss();
                break;
            case 16:
                this.builder.create().dismiss();
                break;
            case 17:
                this.builder.create().dismiss();
                break;
            case 18:
                this.builder.create().dismiss();
                break;
            // Any position outside 0 to 18, negative values included, lands here and gets the same
            // two calls.
            default:
                this.builder.create().dismiss();
                break;
        }
    }
}
