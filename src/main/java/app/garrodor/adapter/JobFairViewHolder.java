/*
 * Holds the row views from a JobFairBinding for CategoryAdapter. Field names differ from binding
 * names in two places: opdText takes tvJob and jobText takes tvOpd, so the category title goes
 * into the tv_job view.
 */
package app.garrodor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import loketbinding.JobFairBinding;

public final class JobFairViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final ImageView logoView;
    public final TextView opdText;
    public final TextView descText;
    public final TextView companyText;
    public final TextView jobText;

    public JobFairViewHolder(JobFairBinding binding) {
        super(binding.rootView);
        this.jobText = binding.tvOpd;
        this.container = binding.llParent;
        this.logoView = binding.ivService;
        this.opdText = binding.tvJob;
        this.companyText = binding.tvPerusahaan;
        this.descText = binding.tvDesc;
    }
}
