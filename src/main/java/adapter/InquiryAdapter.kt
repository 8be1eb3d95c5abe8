package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.report.InquiryListener
import app.resources.ViewIds
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.R
import currency.CurrencyFormatter

/**
 * The bills of an object: period, bill number, amount to pay (totalTagihan − totalServiceCharge)
 * and status. A tap hands the bill to [listener] unless [readOnly].
 */
class InquiryAdapter(
    private val listener: InquiryListener,
    private val items: List<InquiryDomainDao>,
    private val readOnly: Boolean,
) : RecyclerView.Adapter<InquiryAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val year: TextView = view.findViewById<TextView>(ViewIds.tv_year)!!
        val number: TextView = view.findViewById<TextView>(ViewIds.tv_bill_number)!!
        val amount: TextView = view.findViewById<TextView>(ViewIds.tv_name)!!
        val status: TextView = view.findViewById<TextView>(ViewIds.tv_status)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_inquiry_bill, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val inquiry = items[position]
        val month = inquiry.bulanPajak.orEmpty()
        holder.year.text = if (month.isEmpty() || month == "null" || month == "0") "${inquiry.tahunPajak}" else "$month/${inquiry.tahunPajak}"
        holder.number.text = inquiry.nomorTagihan
        holder.amount.text = "Rp  " + CurrencyFormatter.toCurrency(inquiry.totalTagihan.subtract(inquiry.totalServiceCharge))
        holder.status.text = inquiry.statusTagihan
        holder.itemView.setOnClickListener(if (readOnly) null else View.OnClickListener { listener.onInquirySelected(inquiry) })
    }
}
