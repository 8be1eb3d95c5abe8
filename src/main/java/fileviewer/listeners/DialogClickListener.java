/*
 * Handles a dialog button by running one of several screen actions, chosen by kind. builderObject
 * and target are cast to the types each case expects. Every case first calls create() on the
 * builder and dismisses that dialog, then acts on the target: it posts a JSON result and navigates
 * up, proceeds with a payment, reloads a search, opens an external form, or ends a video call.
 */
package fileviewer.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.format.IdNumberFormatter;
import app.group.GroupFormNavigation;

import co.id.valdevel.domain_garrodor.data.FileViewerResultDomainDao;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.GroupResultDomainDao;
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment;
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaFragment;
import com.valdevel.feature_utils.ui.localGovt.CalviTroFragment;
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment;
import com.valdevel.feature_vcall.ui.VideoCallActivity;

import calls.CallEvents;

import kotlin.reflect.KProperty;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 to 5 choose a case; any other value falls through to the video-call branch.
     */
    public final int kind;
    /**
     * Must be an appcompat AlertDialog.Builder for every kind except 4, which expects the platform
     * android.app.AlertDialog.Builder; a mismatch throws ClassCastException.
     */
    public final Object builderObject;
    /**
     * Receiver of the action; its runtime type must match kind, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public DialogClickListener(int kind, Object builderObject, Object target) {
        this.kind = kind;
        this.builderObject = builderObject;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object target = this.target;
        Object builderObject = this.builderObject;
        switch (kind) {
            case 0:
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = (androidx.appcompat.app.AlertDialog.Builder) builderObject;
                FileViewerFragment fileViewerFragment = (FileViewerFragment) target;
                var companion = FileViewerFragment.Companion;
                dialogBuilder.create().dismiss();
                ValdevelApp.Companion.getClass();
                // Builds a FileViewerResultDomainDao from 4, the fragment's attachmentDao, two
                // nulls and 3, turns it into JSON and stores it under FileViewerFragment.resultKey
                // before navigating up, so the result is set before the screen closes.
                fileViewerFragment.setResult(ValdevelApp.jsonConverter.toJson(new FileViewerResultDomainDao(4, fileViewerFragment.attachmentDao, null, null, 3)), FileViewerFragment.resultKey);
                fileViewerFragment.navigateUp();
                break;
            case 1:
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder2 = (androidx.appcompat.app.AlertDialog.Builder) builderObject;
                GroupFormFragment groupFormFragment2 = (GroupFormFragment) target;
                GroupFormNavigation groupFormNavigation = GroupFormFragment.Companion;
                dialogBuilder2.create().dismiss();
                ValdevelApp.Companion.getClass();
                // The group result holds the fragment's mode and form with the flag true and is
                // stored under the GROUP_DETAIL_RESULT key before navigating up.
                groupFormFragment2.setResult(ValdevelApp.jsonConverter.toJson(new GroupResultDomainDao(groupFormFragment2.mode, groupFormFragment2.form, true)), "GROUP_DETAIL_RESULT");
                groupFormFragment2.navigateUp();
                break;
            case 2:
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder3 = (androidx.appcompat.app.AlertDialog.Builder) builderObject;
                BasePaymentFragment basePaymentFragment = (BasePaymentFragment) target;
                dialogBuilder3.create().dismiss();
                // For payments no result is stored; the fragment continues on its own.
                basePaymentFragment.proceedPayment();
                break;
            case 3:
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder4 = (androidx.appcompat.app.AlertDialog.Builder) builderObject;
                RenvaNiaFragment renvaNiaFragment = (RenvaNiaFragment) target;
                dialogBuilder4.create().dismiss();
                renvaNiaFragment.loadSearchUrl();
                break;
            case 4:
                AlertDialog.Builder builder = (AlertDialog.Builder) builderObject;
                CalviTroFragment calviTroFragment = (CalviTroFragment) target;
                builder.create().dismiss();
                calviTroFragment.getClass();
                // Opens the fixed form URL through an ACTION_VIEW intent; startActivity throws
                // ActivityNotFoundException if no app can handle it.
                calviTroFragment.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://forms.example/request-form")));
                break;
            case 5:
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder5 = (androidx.appcompat.app.AlertDialog.Builder) builderObject;
                SelectMainCalviTroFragment selectMainCalviTroFragment = (SelectMainCalviTroFragment) target;
                dialogBuilder5.create().dismiss();
                selectMainCalviTroFragment.getClass();
                // Same external form as kind 4, reached from the main selection screen and using
                // the appcompat builder.
                selectMainCalviTroFragment.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://forms.example/request-form")));
                break;
            default:
                // Reached for any kind outside 0 to 5, so a wrong kind here ends the call or fails
                // the cast.
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder6 = (androidx.appcompat.app.AlertDialog.Builder) builderObject;
                VideoCallActivity videoCallActivity = (VideoCallActivity) target;
                // The call hooks are the activity itself.
                CallEvents callEvents = videoCallActivity;
                dialogBuilder6.create().dismiss();
                // Dismissing first, then ending the call, follows the same order as every other
                // case.
                videoCallActivity.endCall();
                break;
        }
    }
}
