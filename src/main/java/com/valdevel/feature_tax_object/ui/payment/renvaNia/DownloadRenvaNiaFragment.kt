/*
 * Builds a printable recap of stored tax inquiries and then starts PDF generation. onViewReady
 * reads the inquiry list saved as JSON under DOWNLOAD_TAX_INQUIRY_DATA. Based on the first item's
 * typeOp, it either builds one group of all items (CODE_TEN) or sorts them and builds one group
 * per run of equal object numbers. Each group is a GroupBillDomainDao holding value lists, and
 * each list is a kind-1 label cell followed by one kind-0 cell per item in item order. The groups
 * go to GroupBillRecapAdapter, the grand total goes to setTotalAmount, and generatePdf then runs
 * behind a storage permission check that onRequestPermissionsResult repeats once granted.
 */
package com.valdevel.feature_tax_object.ui.payment.renvaNia

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.BillDomainDao
import com.valdevel.domain_tax_smartgov.data.GroupBillDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import config.AppConfig
import currency.CurrencyFormatter
import com.valdevel.feature_tax_object.databinding.FragmentDownloadRenvaNiaBinding as FragmentDownloadTaxInquiryBinding
import app.format.IdNumberFormatter
import java.io.IOException
import java.math.BigDecimal
import app.config.PreferenceStore
import app.report.GroupBillRecapAdapter
import com.valdevel.feature_tax_object.R.drawable as DrawableResources
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import talberel.TaxUrls
import renvania.InquiryComparator
import app.renvania.InquiryListTypeToken
import app.download.CurrencyFormat
import app.download.DateUtils
import app.download.PermissionHelper
import app.fragment.actions.ViewBindingProperty

class DownloadRenvaNiaFragment : BaseAppFragment() {
    val binding: FragmentDownloadTaxInquiryBinding by ViewBindingProperty(app.renvania.DownloadRenvaNiaBindingFactory)

    override fun getLayoutId(): Int = LayoutResources.fragment_download_tax_inquiry

    override fun onInitData() {

    }

    override fun onInitialize() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only requests made by generatePdf with PERM_REQUEST are handled here.
        if (requestCode == PERM_REQUEST) {
            // An empty results array, as on a cancelled request, or any denial leaves the PDF
            // unmade; all granted calls generatePdf again.
            var someDenied = 0

            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    someDenied++
                }
            }

            if (grantResults.isNotEmpty() && someDenied == 0) {
                generatePdf()
            }
        }
    }

    override fun onViewReady() {
        // Stays empty when nothing is stored or the JSON fails to parse, which ends in navigateUp.
        var list: List<InquiryDomainDao> = ArrayList()

        try {
            val arrayItem = PreferenceStore.get("DOWNLOAD_TAX_INQUIRY_DATA")

            if (arrayItem != null) {
                val type = InquiryListTypeToken().type
                list = ValdevelApp.jsonConverter.fromJson(
                    arrayItem,
                    type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!list.isEmpty()) {
            // The launcher logo is set only when AppConfig enables it and the fragment is
            // attached.
            if (AppConfig.isLogoEnabled() && isAttachedToActivity()) {
                binding.logoImage.setImageResource(DrawableResources.ic_launcher)
            }

            // Print time and the app name as printer are stamped before any group is built.
            binding.printedAtText.setText(getString(StringResources.printed_at, DateUtils.formatNow("dd-MMMM-yyyy HH:mm:ss")))
            binding.printedByText.setText(getString(StringResources.printed_by, getString(StringResources.app_name)))

            // Only the first item's typeOp is checked, so every item in the list is laid out by
            // the branch it selects.
            val typical = list[0]
            var recapList: ArrayList<ArrayList<BillDomainDao?>>
            var sumAmount: BigDecimal

            val groupedBill = ArrayList<GroupBillDomainDao?>()
            // Default label, overwritten with NPWPD in the non-CODE_TEN branch.
            binding.headerLabelText.setText(getString(StringResources.nop))

            // CODE_TEN builds a single group holding all items. It shows the first item's object
            // number and address, then eight value lists plus an optional bill-number list.
            if (typical.typeOp == TaxUrls.CODE_TEN) {
                sumAmount = BigDecimal(0)
                binding.buildingLayout.setVisibility(View.GONE)
                binding.headerLabelText.setText(getString(StringResources.nop))

                val typicalNop = typical.noOp
                if (typicalNop != null) {
                    val noOp: TextView = binding.opIdText
                    noOp.setText(IdNumberFormatter.format(typicalNop))
                }

                binding.opLayout.setVisibility(View.VISIBLE)
                binding.addressText.setText(typical.alamatOp)
                binding.surfaceLayout.setVisibility(View.GONE)
                binding.billNumberLayout.setVisibility(View.GONE)

                sumAmount = BigDecimal(0)
                recapList = ArrayList<ArrayList<BillDomainDao?>>()

                // Each block below builds one list: a kind-1 label cell, then one kind-0 cell per
                // item at the same index. With 3 items every list has 4 cells, and cell i+1 of
                // every list belongs to item i.
                var headers: ArrayList<BillDomainDao?> = ArrayList<BillDomainDao?>()
                headers.add(BillDomainDao(1, getString(StringResources.sppt_wp_name)))
                var rowData: ArrayList<BillDomainDao?> = ArrayList<BillDomainDao?>(list.size)

                var index = 0
                for (o in list) {
                    rowData.add(index++, BillDomainDao(0, o.namaOp))
                }

                headers.addAll(rowData)
                recapList.add(headers)

                headers = ArrayList<BillDomainDao?>()
                headers.add(BillDomainDao(1, getString(StringResources.year)))
                rowData = ArrayList<BillDomainDao?>(list.size)

                index = 0
                for (o in list) {
                    rowData.add(index++, BillDomainDao(0, o.tahunPajak))
                }

                headers.addAll(rowData)
                recapList.add(headers)

                headers = ArrayList<BillDomainDao?>()
                headers.add(BillDomainDao(1, getString(StringResources.surface_area) + "( m\u00B2 )"))
                rowData = ArrayList<BillDomainDao?>(list.size)

                index = 0
                for (o in list) {
                    // Land and building areas reuse the rupiah formatter on the number's string
                    // form.
                    rowData.add(index++, BillDomainDao(0, CurrencyFormat.formatRupiah(o.luasTanah.toString())))
                }

                headers.addAll(rowData)
                recapList.add(headers)

                headers = ArrayList<BillDomainDao?>()
                headers.add(BillDomainDao(1, getString(StringResources.building_area) + "( m\u00B2 )"))
                rowData = ArrayList<BillDomainDao?>(list.size)

                index = 0
                for (o in list) {
                    rowData.add(index++, BillDomainDao(0, CurrencyFormat.formatRupiah(o.luasBangunan.toString())))
                }

                headers.addAll(rowData)
                recapList.add(headers)

                headers = ArrayList<BillDomainDao?>()
                headers.add(BillDomainDao(1, getString(StringResources.due_date)))
                rowData = ArrayList<BillDomainDao?>(list.size)

                index = 0
                for (o in list) {
                    // A date-time value is cut at T to its date part, then converted from
                    // yyyy-MM-dd to dd MMM yy. A null, a parse error or any other exception gives
                    // an empty cell instead of aborting the table.
                    var dueDate: String? = ""
                    try {
                        dueDate = o.tanggalJatuhTempo
                        if (dueDate!!.contains("T")) {
                            dueDate = dueDate.split("T")[0]
                        }
                        dueDate = DateUtils.convertDateFormat(dueDate, "yyyy-MM-dd", "dd MMM yy")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dueDate = ""
                    }

                    rowData.add(index++, BillDomainDao(0, dueDate))
                }

                headers.addAll(rowData)
                recapList.add(headers)

                headers = ArrayList<BillDomainDao?>()
                headers.add(BillDomainDao(1, getString(StringResources.base)))
                rowData = ArrayList<BillDomainDao?>(list.size)

                index = 0
                for (o in list) {
                    // Base is the net bill minus the penalty; a net of 120000 with a penalty of
                    // 20000 shows 100000.
                    val c = o.totalTagihanNetto!!.subtract(o.denda)

                    rowData.add(index++, BillDomainDao(0, CurrencyFormatter.format(c)))
                }

                headers.addAll(rowData)
                recapList.add(headers)

                headers = ArrayList<BillDomainDao?>()
                headers.add(BillDomainDao(1, getString(StringResources.penalty)))
                rowData = ArrayList<BillDomainDao?>(list.size)

                index = 0
                for (o in list) {
                    // A missing penalty is shown as 0 rather than formatted.
                    var dd = "0"
                    if (o.denda != null) {
                        dd = CurrencyFormatter.format(o.denda)
                    }

                    rowData.add(index++, BillDomainDao(0, dd))
                }

                headers.addAll(rowData)
                recapList.add(headers)

                headers = ArrayList<BillDomainDao?>()
                headers.add(BillDomainDao(1, getString(StringResources.must_pay)))
                rowData = ArrayList<BillDomainDao?>(list.size)

                index = 0
                for (o in list) {
                    // Must-pay is the total bill less the service charge, and each value is added
                    // to the grand total; 105000 with a 5000 charge shows 100000.
                    val serviceCharge = o.totalServiceCharge
                    val cm = o.totalTagihan.subtract(serviceCharge)
                    sumAmount = sumAmount.add(cm)

                    rowData.add(index++, BillDomainDao(0, CurrencyFormatter.format(cm)))
                }

                headers.addAll(rowData)
                recapList.add(headers)

                // The bill-number list is added only if at least one item has a bill number; it
                // then has a cell for every item, empty numbers included.
                val cloned = ArrayList<InquiryDomainDao>()
                for (d in list) {
                    if (!TextUtils.isEmpty(d.billNumber)) {
                        cloned.add(d)
                    }
                }

                if (cloned.size > 0) {
                    headers = ArrayList<BillDomainDao?>()
                    headers.add(BillDomainDao(1, getString(StringResources.bill_number)))
                    rowData = ArrayList<BillDomainDao?>(list.size)

                    index = 0
                    for (o in list) {
                        rowData.add(index++, BillDomainDao(0, o.billNumber))
                    }

                    headers.addAll(rowData)
                    recapList.add(headers)
                }

                // This group carries no object number or name; the header fields above show the
                // first item's instead.
                val group = GroupBillDomainDao(null, null, recapList, sumAmount)
                groupedBill.add(group)
            } else {
                // Other types show the first item's NPWPD in the header, while the object-specific
                // fields are hidden or cleared.
                sumAmount = BigDecimal(0)
                binding.buildingLayout.setVisibility(View.GONE)
                binding.nameText.setText(null)

                binding.headerLabelText.setText(getString(StringResources.npwpd))
                binding.opIdText.setText(typical.npwpd)

                binding.opLayout.setVisibility(View.GONE)
                binding.addressText.setText(null)
                binding.surfaceLayout.setVisibility(View.GONE)
                binding.extraText.setText(null)
                binding.billNumberLayout.setVisibility(View.GONE)
                binding.npwpdAddressText.setText(null)

                // Sorting must come before the run split below, because only adjacent items with
                // equal noOp end up in one group.
                list = list.sortedWith(InquiryComparator())

                var dataArr: java.util.ArrayList<InquiryDomainDao?> = java.util.ArrayList<InquiryDomainDao?>()
                var container: ArrayList<ArrayList<InquiryDomainDao?>?> = ArrayList<ArrayList<InquiryDomainDao?>?>()

                var x = 0

                // Split the sorted list into runs of consecutive items with the same object number
                val size = list.size
                while (x < size) {
                    val holder = list[x]
                    if (x == 0) {
                        dataArr.add(holder)
                    } else {
                        // Comparison is case-sensitive; noOp values A, A, B give the runs [A, A]
                        // and [B].
                        if (list[x - 1].noOp.equals(holder.noOp, false)) {
                            dataArr.add(holder)
                        } else {
                            container.add(dataArr)
                            dataArr = ArrayList<InquiryDomainDao?>()

                            dataArr.add(holder)
                        }
                    }

                    // The last item always closes the current run, so the final group is stored
                    // even when its item matched the previous one.
                    if (x == list.size - 1) {
                        container.add(dataArr)
                        dataArr = ArrayList<InquiryDomainDao?>()
                    }
                    x++
                }

                for (listHolder in container) {
                    // Each run yields its own group with period, due date, base, penalty and
                    // must-pay lists, plus bill numbers when any item in the run has one.
                    if (listHolder!!.size > 0) {
                        var headers: ArrayList<BillDomainDao?>
                        recapList = ArrayList<ArrayList<BillDomainDao?>>()

                        headers = ArrayList<BillDomainDao?>()
                        headers.add(BillDomainDao(1, getString(StringResources.periode)))
                        var rowData: ArrayList<BillDomainDao?> = ArrayList<BillDomainDao?>(listHolder.size)

                        var index = 0
                        for (o in listHolder) {
                            // Period is shown as month/year from bulanPajak and tahunPajak.
                            rowData.add(index++, BillDomainDao(0, "${o!!.bulanPajak}/${o.tahunPajak}"))
                        }

                        headers.addAll(rowData)
                        recapList.add(headers)

                        headers = ArrayList<BillDomainDao?>()
                        headers.add(BillDomainDao(1, getString(StringResources.due_date)))
                        rowData = ArrayList<BillDomainDao?>(listHolder.size)

                        index = 0
                        for (o in listHolder) {
                            var dueDate: String? = ""
                            try {
                                dueDate = o!!.tanggalJatuhTempo
                                if (dueDate!!.contains("T")) {
                                    dueDate = dueDate.split("T")[0]
                                }
                                dueDate = DateUtils.convertDateFormat(dueDate, "yyyy-MM-dd", "dd MMM yy")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                dueDate = ""
                            }
                            rowData.add(index++, BillDomainDao(0, dueDate))
                        }

                        headers.addAll(rowData)
                        recapList.add(headers)

                        headers = ArrayList<BillDomainDao?>()
                        headers.add(BillDomainDao(1, getString(StringResources.base)))
                        rowData = ArrayList<BillDomainDao?>(listHolder.size)

                        index = 0
                        for (o in listHolder) {
                            val c = o!!.totalTagihanNetto!!.subtract(o.denda)

                            rowData.add(index++, BillDomainDao(0, CurrencyFormatter.format(c)))
                        }

                        headers.addAll(rowData)
                        recapList.add(headers)

                        headers = ArrayList<BillDomainDao?>()
                        headers.add(BillDomainDao(1, getString(StringResources.penalty)))
                        rowData = ArrayList<BillDomainDao?>(listHolder.size)

                        index = 0
                        for (o in listHolder) {
                            var dd = "0"
                            if (o!!.denda != null) {
                                dd = CurrencyFormatter.format(o.denda)
                            }

                            rowData.add(index++, BillDomainDao(0, dd))
                        }

                        headers.addAll(rowData)
                        recapList.add(headers)

                        headers = ArrayList<BillDomainDao?>()
                        headers.add(BillDomainDao(1, getString(StringResources.must_pay)))
                        rowData = ArrayList<BillDomainDao?>(listHolder.size)

                        // Must-pay subtotal for this run only; it is stored in the group and then
                        // added to the grand total.
                        var tmpAmount = BigDecimal(0)
                        index = 0
                        for (o in listHolder) {
                            val serviceCharge = o!!.totalServiceCharge
                            val cm = o.totalTagihan.subtract(serviceCharge)
                            tmpAmount = tmpAmount.add(cm)

                            rowData.add(index++, BillDomainDao(0, CurrencyFormatter.format(cm)))
                        }

                        headers.addAll(rowData)
                        recapList.add(headers)

                        val cloned = ArrayList<InquiryDomainDao?>()
                        for (d in listHolder) {
                            if (!TextUtils.isEmpty(d!!.billNumber)) {
                                cloned.add(d)
                            }
                        }

                        if (cloned.size > 0) {
                            headers = ArrayList<BillDomainDao?>()
                            headers.add(BillDomainDao(1, getString(StringResources.bill_number)))
                            rowData = ArrayList<BillDomainDao?>(listHolder.size)

                            index = 0
                            for (o in listHolder) {
                                rowData.add(index++, BillDomainDao(0, o!!.billNumber))
                            }

                            headers.addAll(rowData)
                            recapList.add(headers)
                        }

                        // The group is labelled with the noOp and namaOp of its first item; every
                        // item in the run has that same noOp.
                        val group = GroupBillDomainDao(listHolder[0]!!.noOp, listHolder[0]!!.namaOp, recapList, tmpAmount)
                        groupedBill.add(group)

                        sumAmount = sumAmount.add(tmpAmount)
                    }
                }
            }

            // The adapter receives the first item's typeOp along with the groups built in either
            // branch.
            val adapter: GroupBillRecapAdapter?
            adapter = GroupBillRecapAdapter(typical.typeOp, groupedBill)

            val lm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.recyclerView.setLayoutManager(lm)
            binding.recyclerView.setAdapter(adapter)

            // The grand total is the sum of every must-pay value across all groups. PDF generation
            // starts as soon as the view is filled.
            setTotalAmount(sumAmount)

            generatePdf()
        } else {
            // An empty or unreadable list leaves the screen.
            navigateUp()
        }
    }

    fun generatePdf() {
        val permissionHelper = PermissionHelper(requireContext())
        val permissions = ArrayList<String?>()
        permissions.add("Read External Storage")
        permissions.add("Write External Storage")
        // Proceeds only when requestAppPermissions returns true; otherwise
        // onRequestPermissionsResult calls this method again after all permissions are granted.
        if (permissionHelper.requestAppPermissions(this, permissions, PERM_REQUEST)) {
            try {
                // The overlay stays up after this call; within this class only the IOException
                // path below hides it.
                showOverlay()

                // The posted task runs one second later on the main thread, after onViewReady has
                // returned.
                Handler(Looper.getMainLooper()).postDelayed(
                    androidx.activity.e_2(this, 14),
                    1000
                )
            } catch (e: IOException) {
                hideOverlay()
                e.printStackTrace()
            }
        }
    }

    fun setTotalAmount(`val`: BigDecimal) {
        // Prefixes the formatted amount with Rp and two spaces.
        binding.totalText.setText("Rp  " + CurrencyFormatter.format(`val`))
    }

    companion object {
        /**
         * Request code that ties the permission result back to generatePdf.
         */
        private const val PERM_REQUEST = 5235
    }
}
