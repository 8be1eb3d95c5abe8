/*
 * Lists data-source forms, rendering each item's form fields at run time into its row's info
 * layout. Each bind clears that layout, builds a form renderer with one new callback plus shared
 * handler instances, and renders it. It then sets a check-box icon from the item's checked flag.
 * The selectable flag decides whether the check box or the select text is shown. Four click
 * listeners are attached per bind, each holding this adapter, through which the host can be
 * reached.
 */
package app.garrodor.adapter;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.form.FormBuilderCallback;
import app.form.FormBuilderFragment;
import app.form.FormBuilderConstants;
import app.resource.ids.CommonDrawableRes;
import app.resource.ids.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;

import java.util.List;

import ui.binding2.DataSourceItemBinding;

public final class DataSourceAdapter extends RecyclerView.Adapter
{

    /**
     * Used as passed in, not copied; its size drives getItemCount, so later changes to it need a
     * matching notify call.
     */
    public final List items;
    public final boolean selectable;
    /**
     * Not read within this class itself; it is kept on the adapter that every listener receives.
     */
    public final PrivaRaHost host;

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        String s;
        ServiceCardViewHolder servicecardviewholder = (ServiceCardViewHolder)holder;
        FormBuilderDomainDao abstractsumberdataactivity1 = (FormBuilderDomainDao)items.get(i);

        // A recycled holder still contains the previous item's rendered fields. Without this
        // clear, each bind would stack another form onto the row.
        servicecardviewholder.infoLayout.removeAllViews();
        Application app = ValdevelApp.Companion.getApplication();
        {
            Application app1 = app;
            LinearLayout linearlayout = servicecardviewholder.infoLayout;

            FormBuilderDomainDao abstractsumberdataactivity = abstractsumberdataactivity1;
            String s1 = FormBuilderConstants.formKeyPrefix;

            PairCallbacks pairhandler = PairCallbacks.formPairHandler;
            TripleCallback tripleclickaction = TripleCallback.instance;
            PairCallbacks pairhandler1 = PairCallbacks.elementPairHandler;
            ElementCallbacks elementhandlerb = ElementCallbacks.handlerB;
            ElementCallbacks elementhandlerc = ElementCallbacks.handlerC;
            EmptyCallback emptyclickaction = EmptyCallback.instance;
            ElementCallbacks elementhandlerd = ElementCallbacks.handlerD;
            ElementCallbacks elementhandlere = ElementCallbacks.handlerE;
            ElementCallbacks elementhandlerf = ElementCallbacks.handlerF;
            // This is the only handler created per bind; every other one passed to the renderer is
            // a shared static instance.
            FormBuilderCallback formbuildercallback = new FormBuilderCallback(3, this, abstractsumberdataactivity);
            ElementCallbacks elementhandlera = ElementCallbacks.handlerA;
            FormBuilderFragment formbuilderrenderer = new FormBuilderFragment(app1, null, linearlayout, abstractsumberdataactivity, 0, 0, true, false, null, pairhandler, tripleclickaction, pairhandler1, elementhandlerb, elementhandlerc, emptyclickaction, elementhandlerd, elementhandlere, elementhandlerf, formbuildercallback, elementhandlera, false);

            formbuilderrenderer .render(0, true);

            // The container tag becomes "adapter select " followed by the name, for example
            // "adapter select Payroll".
            s = "adapter select " + abstractsumberdataactivity1.getName();
            servicecardviewholder.container.setTag(s);
        }

        // Outline box by default, filled box when the item is checked. Both cases set an image, so
        // recycled rows never show a stale state.
        int i1 = CommonDrawableRes.ic_check_box_outline;

        boolean checked = abstractsumberdataactivity1.getChecked();
        if (checked)
        {
            i1 = CommonDrawableRes.ic_check_box;
        }
        servicecardviewholder.iconView.setImageResource(i1);

        // Selectable lists show the check box and hide the select text; other lists do the
        // reverse.
        boolean selectable1 = selectable;
        if (selectable1)
        {
            servicecardviewholder.iconView.setVisibility(View.VISIBLE);
            servicecardviewholder.titleText.setVisibility(View.GONE);
        }
        else
        {
            servicecardviewholder.iconView.setVisibility(View.GONE);
            servicecardviewholder.titleText.setVisibility(View.VISIBLE);
        }

        // These listeners capture position i and the item at bind time instead of looking them up
        // on click.
        View.OnClickListener up1 = new PrivaRaItemClickListener(servicecardviewholder.iconView, this, i, abstractsumberdataactivity1);
        servicecardviewholder.iconView.setOnClickListener(up1);
        View.OnClickListener up2 = new PrivaRaRowClickListener(servicecardviewholder.infoLayout, this, i, abstractsumberdataactivity1);
        servicecardviewholder.infoLayout.setOnClickListener(up2);
        View.OnClickListener up3 = new PrivaRaButtonClickListener(servicecardviewholder.titleText, this, i, abstractsumberdataactivity1);
        servicecardviewholder.titleText.setOnClickListener(up3);
        View.OnClickListener up4 = new PrivaRaDetailClickListener(servicecardviewholder.badgeView, this, abstractsumberdataactivity1);
        servicecardviewholder.badgeView.setOnClickListener(up4);

    }

    /**
     * Builds the binding by hand, looking up each required child in turn. The id variable always
     * holds the last id looked up, so the exception names the first missing view. The v_line view
     * is only checked for presence and is not kept in the binding.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        LayoutInflater layoutinflater = LayoutInflater.from(viewgroup.getContext());
        View view = layoutinflater.inflate(LayoutIds.item_sumber_data, viewgroup, false);

        int id = app.resources.ViewIds.iv_data;
        ImageView view2 = (ImageView)ViewBindings.findChildViewById(view, id);

        if (view2 != null)
        {
            id = app.resources.ViewIds.iv_more;
            ImageView view3 = (ImageView)ViewBindings.findChildViewById(view, id);

            if (view3 != null){

                id = app.resources.ViewIds.ll_form_builder;
                LinearLayout view4 = (LinearLayout)ViewBindings.findChildViewById(view, id);

                if (view4 != null)
                {
                    // The inflated root must be a LinearLayout. It is passed twice to the binding
                    // constructor.
                    LinearLayout linearlayout = (LinearLayout)view;
                    id = app.resources.ViewIds.tv_select;
                    TextView textView = (TextView)ViewBindings.findChildViewById(view, id);

                    if (textView != null)
                    {
                        id = app.resources.ViewIds.v_line;
                        if (ViewBindings.findChildViewById(view, id) != null)
                        {
                            DataSourceItemBinding sumberdataitembinding = new DataSourceItemBinding(linearlayout, view2, view3, view4, linearlayout, textView);
                            return new ServiceCardViewHolder(sumberdataitembinding);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public DataSourceAdapter(PrivaRaHost sumberdatahandler, boolean flag, List<FormBuilderDomainDao> list)
    {
        host = sumberdatahandler;
        selectable = flag;
        items = list;
    }
}
