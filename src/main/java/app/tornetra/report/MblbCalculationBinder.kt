/*
 * Builds FragmentAddMblbCalculationBinding from an inflated view by looking up each required child
 * by resource id and casting it to its widget type. A missing child throws NullPointerException
 * naming that id's resource. The lookups run in a fixed order, so the first absent view decides
 * the message. Four containers are looked up only to require that they exist with the expected
 * type, and they are not passed to the binding.
 */
package app.tornetra.report

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentAddMblbCalculationBinding
import app.bindings.tax.MineralItemBinding
import androidx.viewbinding.ViewBindings

public object MblbCalculationBinder : Function1<View, FragmentAddMblbCalculationBinding> {
    /**
     * The view is the layout root, and every lookup searches its descendants.
     */
    public override operator fun invoke(view: View): FragmentAddMblbCalculationBinding {
        val saveButtonId = R.id.btn_Save
        // Only a null lookup reaches the elvis throw. A view that exists with another type fails
        // the cast with ClassCastException instead.
        val btnSave = ViewBindings.findChildViewById<View>(view, saveButtonId) as Button?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(saveButtonId)))
        // If both et_market_price and et_unit_price are missing, this check fails first, so the
        // message names et_market_price and the later lookups never run.
        val marketPriceId = R.id.et_market_price
        val etMarketPrice = ViewBindings.findChildViewById<View>(view, marketPriceId) as EditText?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(marketPriceId)))
        val totalUtilizationPriceId = R.id.et_total_utilization_price
        val etTotalUtilizationPrice = ViewBindings.findChildViewById<View>(view, totalUtilizationPriceId) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(totalUtilizationPriceId)))
        val unitPriceId = R.id.et_unit_price
        val etUnitPrice = ViewBindings.findChildViewById<View>(view, unitPriceId) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(unitPriceId)))
        val utilizationId = R.id.et_utilization
        val etUtilization = ViewBindings.findChildViewById<View>(view, utilizationId) as EditText?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(utilizationId)))
        val layoutBtnSaveId = R.id.layout_btn_save
        ViewBindings.findChildViewById<View>(view, layoutBtnSaveId) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(layoutBtnSaveId)))
        val layoutFormId = R.id.layout_form
        val layoutForm = ViewBindings.findChildViewById<View>(view, layoutFormId) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(layoutFormId)))
        val selectedMineralId = R.id.layout_selected_mineral
        // The selected mineral is fetched as a plain View with no cast and passed to
        // MineralItemBinding.bind, which produces a nested binding.
        val selectedMineralView = ViewBindings.findChildViewById<View>(view, selectedMineralId)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(selectedMineralId)))
        val selectedMineral = MineralItemBinding.bind(selectedMineralView)
        val priceLayoutId = R.id.ll_price
        ViewBindings.findChildViewById<View>(view, priceLayoutId) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(priceLayoutId)))
        val totalUtilizationLayoutId = R.id.ll_total_utilization_price
        ViewBindings.findChildViewById<View>(view, totalUtilizationLayoutId) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(totalUtilizationLayoutId)))
        val scrollViewId = R.id.scroll_view
        ViewBindings.findChildViewById<View>(view, scrollViewId) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(scrollViewId)))
        // This field must be an AutoCompleteTextView, so a plain EditText or a Spinner with this
        // id fails the cast.
        val jenisGolonganId = R.id.sp_jenis_golongan
        val spJenisGolongan = ViewBindings.findChildViewById<View>(view, jenisGolonganId) as AutoCompleteTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(jenisGolonganId)))
        val titleUtilizationId = R.id.tv_title_utilization
        val tvTitleUtilization = ViewBindings.findChildViewById<View>(view, titleUtilizationId) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(titleUtilizationId)))
        // The root itself must be a FrameLayout, or this cast fails. The remaining arguments are
        // positional and must follow the binding constructor's order, with selectedMineral passed
        // as the nested binding.
        return FragmentAddMblbCalculationBinding(
            view as FrameLayout, btnSave, etMarketPrice, etTotalUtilizationPrice, etUnitPrice,
            etUtilization, layoutForm, selectedMineral, spJenisGolongan, tvTitleUtilization,
        )
    }
}
