/*
 * Handles a tap on an attachment card. It records the tapped row index on the form's view model.
 * When the item has no file yet it opens storage to pick one; otherwise it shows the attached file
 * in the media viewer. The adapter's host must be a CreateMyRequestFragment, since it is cast
 * without a check.
 */
package app.garrodor.adapter;

import android.text.TextUtils;
import android.view.View;

import ui.LoadingIndicator;
import app.config.PreferenceStore;
import app.form.FormBuilderConstants;
import app.garrodor.listeners.FormActionRunnable;
import app.garrodor.listeners.PositionClickAction;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.AttachmentDomainDao;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

public final class AttachmentFileClickListener implements View.OnClickListener
{
    public final AttachmentDomainDao dao;
    public final int position;
    public final AttachmentAdapter3 adapter;

    @Override
    public final void onClick(View view)
    {
        if (view.getContext() != null)
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        // Drops any previously stored selected-file element before the new selection is recorded.
        PreferenceStore.remove(FormBuilderConstants.selectedFileElementDaoKey);

        AttachmentOwner binder = adapter.host;
        AttachmentDomainDao dao1 = dao;
        String s = dao1.getFilePath();
        int i = position;
        {
        CreateMyRequestFragment _this_1 = (CreateMyRequestFragment)binder;
        // Set on every tap, before either branch runs, so the picker path and the viewer path both
        // see this row as selected.
        _this_1.getCreateViewModel().selectedIndex.setValue(Integer.valueOf(i));
        // TextUtils.isEmpty treats null as empty, so a missing path also leads to the file picker.
        if(TextUtils.isEmpty(s))
            _this_1.pickFileFromStorage();
        else
            _this_1.showMediaViewer(s, s, 1, new FormActionRunnable(_this_1, 0), new PositionClickAction(_this_1, i, 0), null);
        }
    }

    public AttachmentFileClickListener(View row, AttachmentAdapter3 adapter2, int i, AttachmentDomainDao dao1)
    {
        adapter = adapter2;
        position = i;
        dao = dao1;
    }
}
