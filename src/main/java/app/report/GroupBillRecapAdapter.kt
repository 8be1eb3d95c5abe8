package app.report

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.domain_tax_smartgov.data.GroupBillDomainDao
import talberel.TaxUrls

/**
 * The bill recap's tables, one per object group: for non-PBB ([typeOp] not 10) the object's
 * number and name head the table; each column is a label cell (type 1, bold) over one value cell
 * per bill.
 */
class GroupBillRecapAdapter(
    private val typeOp: Int,
    private val groups: List<GroupBillDomainDao?>,
) : RecyclerView.Adapter<GroupBillRecapAdapter.Holder>() {

    class Holder(val root: LinearLayout) : RecyclerView.ViewHolder(root)

    override fun getItemCount() = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LinearLayout(parent.context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(root)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = groups[position] ?: return
        val context = holder.root.context
        holder.root.removeAllViews()
        if (typeOp != TaxUrls.CODE_TEN && group.noOp != null) {
            holder.root.addView(TextView(context).apply { text = "${group.noOp} - ${group.namaOp.orEmpty()}"; setTypeface(typeface, Typeface.BOLD) })
        }
        val table = LinearLayout(context)
        table.orientation = LinearLayout.HORIZONTAL
        for (column in group.bills) {
            val cells = LinearLayout(context)
            cells.orientation = LinearLayout.VERTICAL
            cells.setPadding(0, 0, 24, 0)
            for (cell in column) {
                cells.addView(TextView(context).apply {
                    text = cell?.value
                    if (cell?.type == 1) setTypeface(typeface, Typeface.BOLD)
                })
            }
            table.addView(cells)
        }
        holder.root.addView(HorizontalScrollView(context).apply { addView(table) })
    }
}
