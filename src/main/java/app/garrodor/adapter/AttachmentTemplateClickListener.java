/*
 * Starts a download of an attachment's template file when the row's detail area is tapped. The
 * download title is the localized template string, a space and the item's getNameJenisLampiran
 * value, and the source is the template path. The adapter attaches this listener only when that
 * path is non-empty.
 */
package app.garrodor.adapter;

import android.view.View;

import ui.LoadingIndicator;
import app.config.PreferenceStore;
import app.form.FormBuilderConstants;
import text.StringUtils;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.AttachmentDomainDao;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

public final class AttachmentTemplateClickListener implements View.OnClickListener
{
    public final AttachmentDomainDao dao;
    public final AttachmentAdapter3 adapter;

    @Override
    public final void onClick(View view)
    {
        if (view.getContext() != null)
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        // Clears the stored selected-file element, as the other attachment listeners do, before
        // the download starts.
        PreferenceStore.remove(FormBuilderConstants.selectedFileElementDaoKey);

        AttachmentOwner binder = adapter.host;
        AttachmentDomainDao dao1 = dao;
        String s = dao1.getTemplateFilePath();
        String s1 = StringUtils.concat(ValdevelApp.getApplication().getString(app.resources.StringResources.template), " ", dao1.getNameJenisLampiran());
        ((CreateMyRequestFragment)binder).startDownload(s1, s, null, null);
    }

    public AttachmentTemplateClickListener(View row, AttachmentAdapter3 adapter2, AttachmentDomainDao dao1)
    {
        adapter = adapter2;
        dao = dao1;
    }
}
