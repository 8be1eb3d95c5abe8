/*
 * Shows form attachments in a RecyclerView, one row per AttachmentDomainDao, with a thumbnail or
 * type label, a name and a verification badge. onCreateViewHolder inflates item_attach_image,
 * checks that each required child view exists and wraps them in an AttachmentViewHolder.
 * onBindViewHolder then fills that holder from the attachment at the same position. The context
 * field is written in onCreateViewHolder and read in onBindViewHolder for colors, strings and
 * image loading. A row click goes through AttachmentItemClickListener to the
 * AttachmentSelectListener passed in.
 */
package app.garrodor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.valdevel.domain_form_builder.data.AttachmentDomainDao;

import kotlin.collections.CollectionsKt;
import ui.LoadingIndicator;
import app.image.ImageUtils;
import app.resource.ids.ColorIds;
import app.resource.ids.CommonDrawableRes;
import app.resource.ids.LayoutIds;

import app.resources.ViewIds;
import loketbinding.AttachImageBinding;
import app.config.PreferenceStore;
import text.StringUtils;
import kotlin.text.StringsKt;
import app.download.FileUtils;
import java.util.List;

public final class AttachmentAdapter2 extends RecyclerView.Adapter<AttachmentViewHolder> {
    /**
     * Read by position in onBindViewHolder and by size in getItemCount. The adapter keeps the list
     * it was given, so a change to it shows only after the owner notifies the adapter.
     */
    public final List<AttachmentDomainDao> attachments;
    public final AttachmentSelectListener listener;
    /**
     * Set from the parent each time a holder is created; onBindViewHolder needs it to be non-null.
     */
    public Context context;

    public AttachmentAdapter2(AttachmentSelectListener listener, List<AttachmentDomainDao> attachments) {
        this.listener = listener;
        this.attachments = attachments;
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_attach_image, parent, false);
        // missingId always holds the id of the lookup in progress, so when a lookup returns null
        // the code falls through to the throw with the id that failed.
        int missingId = ViewIds.iv_image;
        AppCompatImageView imageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (imageView != null) {
            LinearLayout layout = (LinearLayout) view;
            missingId = ViewIds.rl_status;
            RelativeLayout statusView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (statusView != null) {
                missingId = ViewIds.tv_file_name;
                TextView fileNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                if (fileNameView != null) {
                    missingId = ViewIds.tv_status;
                    TextView statusTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                    if (statusTextView != null) {
                        missingId = ViewIds.tv_type;
                        TextView typeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                        if (typeView != null) {
                            AttachImageBinding binding = new AttachImageBinding(layout, imageView, layout,
                                    statusView, fileNameView, statusTextView, typeView);
                            context = parent.getContext();
                            return new AttachmentViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; the message carries that view's resource
        // name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position) {
        AttachmentDomainDao attachment = attachments.get(position);
        String typeName = attachment.getTypeName();
        String filePath = attachment.getFilePath();

        // Both texts are cleared first because a recycled holder still shows the last attachment's
        // values, and the branches below set them only in some cases.
        holder.typeText.setText(null);
        holder.fileNameText.setText(null);

        // A type name wins over the file name: it is shown lowercased in the name view, and the
        // type view stays empty.
        if (!TextUtils.isEmpty(typeName)) {
            holder.fileNameText.setText(typeName.toLowerCase());
        } else if (!TextUtils.isEmpty(attachment.getFileName())) {
            // ext holds the whole file name, not just its extension. Example: report.final.pdf
            // splits into report, final and pdf. The name view shows report and, unless FileUtils
            // treats the name as an image, the type view shows pdf.
            String ext = String.valueOf(attachment.getFileName());
            if (StringsKt.contains(ext, ".", false)) {
                List<String> parts = StringsKt.split(ext, new String[]{"."}, false, 0);
                holder.fileNameText.setText(parts.get(0));
                if (!FileUtils.isImageFile(ext)) {
                    holder.typeText.setText((CharSequence) CollectionsKt.last(parts));
                }
            } else {
                // A name without a dot is shown whole and leaves the type view empty, so for a
                // non-image path the label step below fills it.
                holder.fileNameText.setText(ext);
            }
        }

        // The thumbnail choice is made from the file path, not from the file name used above.
        if (FileUtils.isImageFile(attachment.getFilePath())) {
            // Thumbnails are loaded with the user's token when one is stored
            String token = PreferenceStore.getString("USER_TOKEN");
            // With a stored token the header is CTL-BEARER followed by the token; with none, an
            // empty string is passed.
            String authHeader = TextUtils.isEmpty(token) ? "" : StringUtils.concat("CTL-BEARER ", token);
            ImageUtils.loadImage(context, attachment.getFilePath(), authHeader, true,
                    holder.thumbnail, CommonDrawableRes.ic_app, CommonDrawableRes.ic_app, null);
        } else {
            AppCompatImageView thumbnail = holder.thumbnail;
            // Resource 0 clears any image left from a recycled image row before the grey
            // background is set.
            thumbnail.setImageResource(0);
            thumbnail.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.grey_3));
            // Label a non-image file by its short extension, else by the generic file text
            if (TextUtils.isEmpty(holder.typeText.getText())) {
                // Runs only when nothing above set a type. Example: for dir/a.docx the last dot
                // segment docx has 4 characters and becomes the label. For dir/v1.2/readme the
                // segment 2/readme has 8, so the generic file string stays.
                String label = context.getString(app.resources.StringResources.file);
                if (StringsKt.contains(filePath, ".", false)) {
                    String lastSegment = CollectionsKt.last(StringsKt.split(filePath, new String[]{"."}, false, 0));
                    if (lastSegment.length() < 5) {
                        label = lastSegment;
                    }
                }
                holder.typeText.setText(label);
            }
        }

        RelativeLayout statusLayout = holder.statusLayout;
        // Both status views are hidden first so that a recycled row does not keep an old badge;
        // only statuses 1 and 2 show them again.
        statusLayout.setVisibility(View.GONE);
        TextView statusText = holder.statusText;
        statusText.setVisibility(View.GONE);

        int verificationStatus = attachment.getVerificationStatus();
        // Status 1 shows the reject text on red and status 2 the revision text on yellow; any
        // other value leaves the status hidden.
        if (verificationStatus == 1) {
            statusLayout.setVisibility(View.VISIBLE);
            statusLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.red_transparent));
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(context.getString(app.resources.StringResources.reject));
            statusText.setBackgroundResource(CommonDrawableRes.shape_rounded_48_red_1);
        } else if (verificationStatus == 2) {
            statusLayout.setVisibility(View.VISIBLE);
            statusLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.yellow_transparent));
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(context.getString(app.resources.StringResources.revision));
            statusText.setBackgroundResource(CommonDrawableRes.shape_rounded_48_yellow_1);
        }

        // A new listener is made on each bind, so a click carries the attachment now bound at this
        // position.
        holder.container.setOnClickListener(
                new AttachmentItemClickListener(holder.container, this, attachment));
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }
}
