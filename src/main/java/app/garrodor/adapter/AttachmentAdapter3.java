/*
 * Binds the attachment rows of the request form. Each row shows the attachment name, a required
 * marker, an "attach" caption whose colour reflects the upload state, an optional template
 * download area and a remove text. The Android context is captured when a holder is created and
 * reused on every bind to load drawables and colours. Clicks go to three listener classes, which
 * reach the owning screen through the host field. The card and remove listeners resolve the row
 * position only when tapped, while the template listener keeps the item it was bound with.
 */
package app.garrodor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.resource.ids.ColorIds;
import app.resource.ids.CommonDrawableRes;
import app.resource.ids.LayoutIds;
import text.StringUtils;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.AttachmentDomainDao;

import ui.binding2.AttachFileBinding;

public final class AttachmentAdapter3 extends ListAdapter
{
    /**
     * Screen that owns this list. The attachment listeners read it and cast it to
     * CreateMyRequestFragment.
     */
    public final AttachmentOwner host;
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first holder has been
     * created.
     */
    public Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        ItemCardViewHolder cardviewholder = (ItemCardViewHolder)holder;
        AttachmentDomainDao abstractattachmentactivity1 = (AttachmentDomainDao)getItem(i);

        String s = abstractattachmentactivity1.getName();
        cardviewholder.nameText.setText(s);

        // Status 1 puts the asterisk drawable at the end of the name. Every other status clears
        // the compound drawables, which also removes a marker left over on a recycled holder.
        if (abstractattachmentactivity1.getStatus() == 1)
        {
            if (context == null) {
                cardviewholder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            else {
                Context context1 = context;
                cardviewholder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context1, CommonDrawableRes.ic_asterisk_symbol), null);
            }
        }
        else {

            cardviewholder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // For a name "KTP" the caption becomes the localized attach string, a space, then "KTP".
        String s1 = ValdevelApp.getApplication().getString(app.resources.StringResources.attach);
        String s2 = StringUtils.concat(s1, " ", abstractattachmentactivity1.getName());
        cardviewholder.descText.setText(s2);

        // Hidden first so a recycled row never keeps the previous item's template area. It is
        // shown again only when a template path exists.
        cardviewholder.detailLayout.setVisibility(View.GONE);
        String s3 = abstractattachmentactivity1.getTemplateFilePath();
        boolean notEmpty = !TextUtils.isEmpty(s3);
        if (notEmpty)
        {
            cardviewholder.detailLayout.setVisibility(View.VISIBLE);
            AttachmentDomainDao abstractattachmentactivity3 = abstractattachmentactivity1;
            AttachmentAdapter3 awhandler = this;
            View view = cardviewholder.detailLayout;
            View.OnClickListener up = new AttachmentTemplateClickListener(view, awhandler, abstractattachmentactivity3);
            cardviewholder.detailLayout.setOnClickListener(up);
        }

        // Grey means no file has been chosen. With a file the caption is green, or red when the
        // send status is 0, and only in that red case is the remove text shown. The icon is
        // visible only while no file is chosen. Example: file path set and send status 0 gives
        // red, remove text visible, icon hidden.
        int i1 = ColorIds.grey_2;

        String s4 = abstractattachmentactivity1.getFilePath();
        boolean notEmpty1 = !TextUtils.isEmpty(s4);

        if (notEmpty1)
        {
            i1 = ColorIds.green_1;
            cardviewholder.opdText.setVisibility(View.GONE);
            if (abstractattachmentactivity1.getSendStatus() == 0){
                i1 = ColorIds.red_1;
                cardviewholder.opdText.setVisibility(View.VISIBLE);
            }
            cardviewholder.iconView.setVisibility(View.GONE);
        }
        else {

            cardviewholder.opdText.setVisibility(View.GONE);
            cardviewholder.iconView.setVisibility(View.VISIBLE);
        }

        cardviewholder.descText.setTextColor(ContextCompat.getColor(context, i1));
        View relativelayout = cardviewholder.cardView;
        // The card and remove listeners look up this row's current position and item when
        // clicked.
        View.OnClickListener up1 = v -> {
            int pos = holder.getAdapterPosition();
            // A holder that is detached or waiting for layout reports NO_POSITION, and such taps
            // are dropped instead of reading an item at an invalid index.
            if (pos != RecyclerView.NO_POSITION) {
                new AttachmentFileClickListener(relativelayout, this, pos, (AttachmentDomainDao)getItem(pos)).onClick(v);
            }
        };

        cardviewholder.cardView.setOnClickListener(up1);
        AttachmentDomainDao abstractattachmentactivity5 = abstractattachmentactivity1;
        AttachmentAdapter3 awhandler1 = this;
        View view1 = cardviewholder.opdText;
        int i2 = i;
        View.OnClickListener up2 = v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                new AttachmentRemoveClickListener(view1, (AttachmentDomainDao)getItem(pos), awhandler1, pos).onClick(v);
            }
        };
        cardviewholder.opdText.setOnClickListener(up2);
    }

    /**
     * Inflates the row without attaching it, because RecyclerView adds the view to the parent
     * itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(LayoutIds.item_attach, viewgroup, false);
        AttachFileBinding binding = AttachFileBinding.bind(view);
        context = viewgroup.getContext();
        ItemCardViewHolder itemcardviewholder = new ItemCardViewHolder(binding);
        return itemcardviewholder;
    }
    /**
     * AttachmentDiffCallback decides which rows change when a new list is submitted.
     */
    public AttachmentAdapter3(AttachmentOwner binder)
    {
        super(new AttachmentDiffCallback());
        host = binder;
    }

 }
