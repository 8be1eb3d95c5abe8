/*
 * Handles a tap on an attachment's remove text. When the item has a file path, it selects that row
 * on the form's view model and, if validation passes, asks the fragment to refresh its
 * attachments. Without a path it only shows click feedback and clears the stored selection. The
 * host must be a CreateMyRequestFragment.
 */
package app.garrodor.adapter;

import android.text.TextUtils;
import android.view.View;

import ui.LoadingIndicator;
import app.config.PreferenceStore;
import app.form.FormBuilderConstants;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.AttachmentDomainDao;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

public final class AttachmentRemoveClickListener implements View.OnClickListener
{
    public final AttachmentDomainDao dao;
    public final int position;
    public final AttachmentAdapter3 adapter;

    @Override
    public final void onClick(View view)
    {
        if (view.getContext() != null)
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        PreferenceStore.remove(FormBuilderConstants.selectedFileElementDaoKey);

        AttachmentDomainDao dao1 = dao;
        boolean notEmpty = !TextUtils.isEmpty(dao1.getFilePath());
        // Items without a file path get nothing beyond the preference clear above.
        if(notEmpty)
        {
            AttachmentOwner binder1 = adapter.host;
            int i = position;
            {
                CreateMyRequestFragment _this_1 = (CreateMyRequestFragment)binder1;
                _this_1.getCreateViewModel().selectedIndex.setValue(Integer.valueOf(i));

                // The refresh runs only when validate(null) returns true; a false result leaves
                // the list unchanged.
                if(_this_1.getCreateViewModel().validate(null))
                {
                    _this_1.refreshAttachments();
                }
            }
        }
    }

    public AttachmentRemoveClickListener(View view, AttachmentDomainDao dao1, AttachmentAdapter3 adapter2, int i)
    {
        dao = dao1;
        adapter = adapter2;
        position = i;
    }
}
