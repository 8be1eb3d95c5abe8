package app.detail.handlers

import android.view.View
import id.fendador.feature_installer_sg.CustomMyDetailFragment

/** The SG detail's retry on the attachment error box: loads the area's attachment list again. */
class RetryClickListener(val view: View, val fragment: CustomMyDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.loadKabupatenData()
}

/** The SG detail's update-attachments button: checks the required files, then sends them. */
class UpdateAttachmentClickListener(val view: View, val fragment: CustomMyDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) = CustomMyDetailFragment.validateRequiredFields(fragment)
}
