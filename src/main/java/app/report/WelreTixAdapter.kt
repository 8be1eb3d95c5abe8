/*
 * Shows a fixed list of tax objects as item_tax_object rows, each bound through
 * WelreTixViewBinder.bindWelreTix, with a WelreTixClickListener on the row root carrying the
 * listener and that row's data.
 */
package app.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bindings.tax.TaxItemBinding
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao

class WelreTixAdapter(
    val listener: WelreTixListener,
    val items: List<WelreTixDomainDao>,
    val selectable: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot leaves adding the inflated row to the RecyclerView
        // itself.
        val binding = TaxItemBinding.bind(LayoutInflater.from(parent.context).inflate(LayoutResources.item_tax_object, parent, false))
        return WelreTixViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WelreTixViewHolder).apply {
            val data = items[position]
            // The selectable flag is passed as isTagged, so it decides whether the verification
            // status badge shows; the divider is always shown and the text is not selectable,
            // leaving taps to the row click listener.
            WelreTixViewBinder.bindWelreTix(ValdevelApp.instance, data, selectable,
                mainLayout, icon,
                nopd, businessType, name,
                npwpd, address, status,
                divider, true,
                false)

            val TAG = "adapter selectWelreTix " + data.identitasObjekPajak
            // The tag carries the object identity, e.g. "adapter selectWelreTix 123".
            root.tag = TAG
            root.setOnClickListener(WelreTixClickListener(root, listener, data))
        }
    }
}
