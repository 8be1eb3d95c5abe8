/*
 * Lists categories in rows built from the item_jobfair layout, each with an optional logo, a
 * title, a subtitle and an HTML description. onCreateViewHolder checks that all six child views
 * exist and wraps them in a JobFairViewHolder. onBindViewHolder fills the holder from the category
 * at that position. showOpdAsTitle is fixed at construction and picks which category names go into
 * the title and subtitle. A row click goes through CategoryItemClickListener to the
 * CategorySelectListener given here.
 */
package app.garrodor.adapter;

import android.app.Application;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.id.valdevel.domain_garrodor.data.CategoryDomainDao;

import com.valdevel.core.ValdevelApp;

import app.form.FormBuilderFragment;
import app.image.ImageUtils;
import app.resource.ids.CommonDrawableRes;
import app.resource.ids.LayoutIds;
import app.resources.ViewIds;
import loketbinding.JobFairBinding;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<JobFairViewHolder> {
    public final List<CategoryDomainDao> categories;
    /**
     * When true, the OPD name is the title and the subtitle view is hidden. When false, the
     * category name is the title and the OPD name is the subtitle.
     */
    public final boolean showOpdAsTitle;
    public final CategorySelectListener listener;

    public CategoryAdapter(CategorySelectListener listener,
                           List<CategoryDomainDao> categories,
                           boolean showOpdAsTitle) {
        this.listener = listener;
        this.categories = categories;
        this.showOpdAsTitle = showOpdAsTitle;
    }

    @NonNull
    @Override
    public JobFairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_jobfair, parent, false);
        // missingId tracks the id being looked up, so a null lookup drops to the throw below,
        // which names that id.
        int missingId = ViewIds.iv_service;
        ImageView serviceView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (serviceView != null) {
            missingId = ViewIds.ll_parent;
            LinearLayout parentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (parentLayout != null) {
                missingId = ViewIds.tv_desc;
                TextView descView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                if (descView != null) {
                    missingId = ViewIds.tv_job;
                    TextView jobView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                    if (jobView != null) {
                        missingId = ViewIds.tv_opd;
                        TextView opdView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                        if (opdView != null) {
                            missingId = ViewIds.tv_perusahaan;
                            TextView companyView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                            if (companyView != null) {
                                // The inflated root must be a LinearLayout for this cast to
                                // succeed.
                                JobFairBinding binding = new JobFairBinding((LinearLayout) view, serviceView,
                                        parentLayout, descView, jobView, opdView, companyView);
                                return new JobFairViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull JobFairViewHolder holder, int position) {
        CategoryDomainDao category = categories.get(position);

        // Texts are cleared and jobText is hidden before binding because a recycled holder keeps
        // the last category's values. Nothing in this adapter shows jobText again.
        holder.opdText.setText(null);
        holder.companyText.setText(null);
        holder.descText.setText(null);
        holder.jobText.setVisibility(View.GONE);

        // An image is loaded only for a non-empty icon. For an empty icon the logo is cleared.
        if (!TextUtils.isEmpty(category.getIkon())) {
            holder.logoView.setVisibility(View.VISIBLE);
            Application appCtx = ValdevelApp.instance != null ? ValdevelApp.instance : null;
            ImageUtils.loadImage(appCtx, category.getIkon(), null, false,
                    holder.logoView, CommonDrawableRes.ic_app, CommonDrawableRes.ic_app, null);
        } else {
            holder.logoView.setImageDrawable(null);
        }

        // Both branches set companyText's visibility, so a recycled row always matches the current
        // mode.
        if (showOpdAsTitle) {
            holder.opdText.setText(category.getOpdName());
            holder.companyText.setVisibility(View.GONE);
        } else {
            holder.companyText.setVisibility(View.VISIBLE);
            holder.opdText.setText(category.getName());
            holder.companyText.setText(category.getOpdName());
        }

        // A null config leaves the description empty, as cleared above. On API 24 (N) and later
        // the text goes through FormBuilderFragment.fromHtml; on earlier versions the one-argument
        // Html.fromHtml is used.
        String config = category.getAdditionalConfig();
        if (config != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.descText.setText(FormBuilderFragment.fromHtml(config));
            } else {
                holder.descText.setText(Html.fromHtml(config));
            }
        }

        // The listener is recreated on each bind, so a click carries the category now bound at
        // this position.
        holder.container.setOnClickListener(
                new CategoryItemClickListener(holder.container, this, category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
