package app.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao;
import com.valdevel.feature_tax_object.R;

import java.io.File;

import ui.binding2.AttachFileBinding;

/**
 * The attachments of a tax report, one row per attachment type: a tap on the card goes to
 * {@link AttachmentListener#onAttachmentRemove} (pick or view the file), the cancel text to
 * onAttachmentPreview (drop the file) and the template link to onAttachmentSelect.
 */
public final class AttachmentAdapter extends ListAdapter<TaxAttachmentDomainDao, AttachmentAdapter.AttachmentViewHolder> {
    public final AttachmentListener callback;

    public AttachmentAdapter(AttachmentListener callback) {
        super(new TaxAttachmentDiffCallback());
        this.callback = callback;
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attach, parent, false);
        return new AttachmentViewHolder(AttachFileBinding.bind(view));
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        TaxAttachmentDomainDao item = getItem(position);
        AttachFileBinding binding = holder.binding;
        Context context = binding.root.getContext();
        String name = item.getNamaJenisLampiran() != null ? item.getNamaJenisLampiran() : item.getNama();
        // Required attachments (status 1) are marked with an asterisk.
        binding.fileNameText.setText(item.getStatus() == 1 ? name + " *" : name);
        boolean hasFile = !TextUtils.isEmpty(item.getFilePath());
        binding.fileHintText.setText(hasFile ? new File(item.getFilePath()).getName() : context.getString(R.string.attach));
        binding.fileHintText.setTextColor(ContextCompat.getColor(context, hasFile ? R.color.green_1 : R.color.grey_2));
        binding.cancelText.setVisibility(hasFile ? View.VISIBLE : View.GONE);
        binding.downloadTemplate.setVisibility(TextUtils.isEmpty(item.getTemplateFileName()) ? View.GONE : View.VISIBLE);
        binding.attachFile.setOnClickListener(new AttachmentRemoveClickListener(binding.attachFile, this, position, item));
        binding.cancelText.setOnClickListener(new AttachmentPreviewClickListener(binding.cancelText, item, this, position));
        binding.downloadTemplate.setOnClickListener(new AttachmentSelectClickListener(binding.downloadTemplate, this, position, item));
    }

    public static final class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public final AttachFileBinding binding;

        public AttachmentViewHolder(AttachFileBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
