/*
 * Holds the views of a file-attachment card and gives each of them two names. bind(View) finds six
 * children of the given root by id, in a fixed order, and throws a NullPointerException naming the
 * first id it cannot find. The root itself, cast to LinearLayout, becomes both root and container.
 * The constructor stores every view in its main field and again in an alias field, so both sets of
 * names point at the same objects.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;


public final class AttachFileBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final AppCompatImageView uploadIcon;

  public final CardView attachFile;

  public final LinearLayout downloadTemplate;

  public final LinearLayout container;

  public final TextView cancelText;

  public final TextView fileHintText;

  public final TextView fileNameText;

  /** The card holder's names of the same views (ItemCardViewHolder). */
  public final LinearLayout rootView;
  public final CardView cvCard;
  public final AppCompatImageView ivIcon;
  public final TextView tvName;
  public final TextView tvDesc;
  public final TextView tvOpd;
  public final LinearLayout llDetail;

  public AttachFileBinding(LinearLayout root, AppCompatImageView uploadIcon, CardView attachFile,
      LinearLayout downloadTemplate, LinearLayout container, TextView cancelText,
      TextView fileHintText, TextView fileNameText) {
    this.root = root;
    this.uploadIcon = uploadIcon;
    this.attachFile = attachFile;
    this.downloadTemplate = downloadTemplate;
    this.container = container;
    this.cancelText = cancelText;
    this.fileHintText = fileHintText;
    this.fileNameText = fileNameText;
    // The aliases come from the parameters and are never looked up. tvOpd is the cancel text and
    // llDetail is the download-template layout, so code that uses the holder names works on
    // exactly these views.
    this.rootView = root;
    this.cvCard = attachFile;
    this.ivIcon = uploadIcon;
    this.tvName = fileNameText;
    this.tvDesc = fileHintText;
    this.tvOpd = cancelText;
    this.llDetail = downloadTemplate;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Only the first missing view is reported. For example, if both ll_attach_file and tv_cancel are
   * absent, the message names ll_attach_file because its lookup runs earlier.
   * ViewBindings.findChildViewById searches the children of rootView, so an id set on rootView
   * itself is never matched.
   */
  public static AttachFileBinding bind(View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = app.resources.ViewIds.iv_upload;
      AppCompatImageView uploadIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_attach_file;
      CardView attachFile = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (attachFile == null) {
        break missingId;
      }

      id = app.resources.ViewIds.ll_download_template;
      LinearLayout downloadTemplate = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadTemplate == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException, and the same object is passed again as root in the constructor call
      // below.
      LinearLayout container = (LinearLayout) rootView;

      id = app.resources.ViewIds.tv_cancel;
      TextView cancelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_file_hint;
      TextView fileHintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fileHintText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.tv_file_name;
      TextView fileNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      return new AttachFileBinding((LinearLayout) rootView, uploadIcon, attachFile, downloadTemplate,
          container, cancelText, fileHintText, fileNameText);
    }
    // This is reached only through a break, so id still holds the id of the lookup that failed,
    // and getResourceName turns it into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
