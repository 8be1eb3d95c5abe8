/*
 * Handles the submit tap on a group form. It locks the tapped view and collects the entered values
 * into a result through the form collector. It then requires both that result and edit permission,
 * copies each active element's result back onto the form, and, when the parent element's type is
 * 13, checks a weighted sum against a cumulative limit. When every check passes, it stores the
 * form as JSON in the fragment result and navigates up; otherwise it shows a message. The view is
 * scheduled to be re-enabled 1400 ms later whatever the outcome.
 */
package app.group

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.formresult.FormResultMapper
import app.form.FormResultCollector as FormBuilderPresenter
import app.resources.StringResources as GarrodorStrings
import app.ui.ViewEnabler
import ui.LoadingIndicator
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_form_builder.data.GroupResultDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import java.math.BigDecimal
import java.text.DecimalFormat

class GroupFormSubmitListener(view: View, val fragment: GroupFormFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // The view is disabled before any work so repeated taps do not start another submit while
        // this one runs; a TextView is also made non-clickable.
        ViewEnabler.disableView(view)
        if (view is TextView) {
            view.isEnabled = false
            view.isClickable = false
        }
        view.context?.let { LoadingIndicator.handleClick(view, ValdevelApp.instance, view) }
        // The labelled run block lets each failed check leave with return@submit and still reach
        // the re-enable step that follows it.
        run submit@{
            var formBuilderResultDomainDao: FormBuilderResultDomainDao? = null
            var validated = true
            fragment.form?.let {
                // A latitude or longitude of exactly 0.0 counts as no fix yet, so a form with a
                // location element is refused until both coordinates are non-zero.
                if (fragment.hasLocationElement() && (fragment.latitude == 0.0 || fragment.longitude == 0.0)) {
                    fragment.showMessage(
                        fragment.getString(
                            GarrodorStrings.location_not_found_please_wait
                        )
                    )
                    return@submit
                }
                //generate form builder result dao
                if (fragment.hasLocationElement() && (fragment.latitude == 0.0 || fragment.longitude == 0.0)) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(GarrodorStrings.location_not_found_please_wait),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    try {
                        // Picked coordinates take precedence over the device fix: a selectedLat of
                        // 0.0 falls back to latitude, so selectedLat 0.0 with latitude -0.5 sends
                        // -0.5. If the collector throws, the result stays null.
                        formBuilderResultDomainDao = this@GroupFormSubmitListener.fragment.form?.let {
                            FormBuilderPresenter(
                                this@GroupFormSubmitListener.fragment.requireContext(),
                                it,
                                this@GroupFormSubmitListener.fragment.binding.formContainer,
                                this@GroupFormSubmitListener.fragment.passId,
                                if (this@GroupFormSubmitListener.fragment.selectedLat != 0.0) this@GroupFormSubmitListener.fragment.selectedLat else this@GroupFormSubmitListener.fragment.latitude,
                                if (this@GroupFormSubmitListener.fragment.selectedLng != 0.0) this@GroupFormSubmitListener.fragment.selectedLng else this@GroupFormSubmitListener.fragment.longitude,
                                this@GroupFormSubmitListener.fragment.locationResults,
                                true
                            ).buildResult(false, false)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // validated becomes allowsEdit() only when a result was built; a null result,
                // including one lost to an exception above, or a null form gives false and the
                // mandatory-field message.
                validated =
                    formBuilderResultDomainDao?.let { this@GroupFormSubmitListener.fragment.allowsEdit() } ?: false
            } ?: run { validated = false }
            if (validated) {
                // form is non-null here because validated can only be true inside the form branch,
                // and the same holds for the result dereferenced further down.
                val dao = fragment.form!!
                // bobotSum adds indeks × bobot × indeksTerintegrasi for each selected option; for
                // example, indeks 1, bobot 0.5 and indeksTerintegrasi 4 add 2.
                var bobotSum: BigDecimal = BigDecimal.valueOf(0)
                var descriptionForDisplay: String? = null
                // Each element with status 1 gets the last result with the same elementId. The
                // summary is folded forward by passing the previous descriptionForDisplay into
                // each buildResultSummary call, so element order shapes the final text.
                val ads = dao.elements.filter { it.status == 1 }.map {
                    var result: ElementResultDomainDao? =
                        formBuilderResultDomainDao?.elementResults?.findLast { itx -> itx.elementId == it.elementId }
                    result?.let { item ->
                        if (fragment.parentElement?.type == 13 && item.value != null) {
                            try {
                                // Options are matched by string form, so a numeric 3 matches "3".
                                // The last matching option is used, and an exception only drops
                                // that element's weight from the sum.
                                it.options.findLast { option -> "" + option.value == "" + item.value }?.let { selectedOption ->
                                    bobotSum =
                                        bobotSum.add(it.indeks.multiply(it.bobot.multiply(selectedOption.indeksTerintegrasi)))
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        descriptionForDisplay =
                            FormResultMapper.buildResultSummary(null, item, descriptionForDisplay)
                        it.elementResult = item
                    }
                }
                // Officer elements go through the same matching, so their weights add to the same
                // bobotSum and their summaries are folded in after the regular elements.
                dao.officerElements.filter { it.status == 1 }.map {
                    var result: ElementResultDomainDao? =
                        formBuilderResultDomainDao?.elementResults?.findLast { itx -> itx.elementId == it.elementId }
                    result?.let { item ->
                        if (fragment.parentElement?.type == 13 && item.value != null) {
                            try {
                                it.options.findLast { option -> "" + option.value == "" + item.value }?.let { selectedOption ->
                                    bobotSum =
                                        bobotSum.add(it.indeks.multiply(it.bobot.multiply(selectedOption.indeksTerintegrasi)))
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        descriptionForDisplay =
                            FormResultMapper.buildResultSummary(null, item, descriptionForDisplay)
                        it.elementResult = item
                    }
                }
                // attachments (type 16) that are filled in but not uploaded yet
                val errorCount = formBuilderResultDomainDao!!.elementResults.count {
                    // An entry counts only when it is present, non-empty, has no null FilePath and
                    // contains no semicolon. Any counted entry sets sendStatus to 0; none gives 1.
                    val result = it.rawValue
                    it.presence > 0 && it.type == 16 && !TextUtils.isEmpty(
                        result
                    ) && "" + result != "" && !result!!.contains("\"FilePath\":null", false) &&
                            !result.contains(";", false)
                }
                // The pattern keeps at most two fraction digits for the message, so 3.14159 shows
                // as 3.14 and 12.5 as 12.5.
                var numberFormat: DecimalFormat = DecimalFormat("##.##")
                val roundUp = numberFormat.format(bobotSum)
                dao.sendStatus = if (errorCount > 0) 0 else 1
                dao.description = descriptionForDisplay
                if (fragment.parentElement?.type == 13) {
                    // Operator type 0 rejects a sum below indeksKumulatif, 1 rejects a sum above
                    // it, and any other value rejects an equal sum. compareTo ignores scale, so
                    // 2.0 and 2.00 count as equal.
                    val indeksKumulatifTest = fragment.parentElement!!.indeksKumulatif
                    if (fragment.parentElement!!.indeksKumulatifOperatorType == 0) {
                        if (bobotSum.compareTo(indeksKumulatifTest) < 0) {
                            fragment.showMessage(
                                fragment.getString(
                                    GarrodorStrings.bobot_not_less_than,
                                    LoadingIndicator.orEmpty(roundUp),
                                    "" + indeksKumulatifTest
                                )
                            )
                            return@submit
                        }
                    } else if (fragment.parentElement!!.indeksKumulatifOperatorType == 1) {
                        if (bobotSum.compareTo(indeksKumulatifTest) > 0) {
                            fragment.showMessage(
                                fragment.getString(
                                    GarrodorStrings.bobot_not_greater_than,
                                    LoadingIndicator.orEmpty(roundUp),
                                    "" + indeksKumulatifTest
                                )
                            )
                            return@submit
                        }
                    } else {
                        if (bobotSum.compareTo(indeksKumulatifTest) == 0) {
                            fragment.showMessage(
                                fragment.getString(
                                    GarrodorStrings.bobot_not_equals_than,
                                    LoadingIndicator.orEmpty(roundUp),
                                    "" + indeksKumulatifTest
                                )
                            )
                            return@submit
                        }
                    }
                }
                // The form, now holding its element results, description and sendStatus, is
                // serialized under the key GROUP_DETAIL_RESULT before the screen is left.
                fragment.setResult(
                    ValdevelApp.gson.toJson(
                        GroupResultDomainDao(
                            fragment.mode,
                            dao,
                            false
                        )
                    ), "GROUP_DETAIL_RESULT"
                )
                fragment.navigateUp()
            } else {
                fragment.showMessage(fragment.getString(GarrodorStrings.mandatory_field_must_be_filled))
            }
        }
        // This runs after the run block whatever its outcome, early returns included, so the view
        // is enabled again on the main thread after 1400 ms.
        try {
            val looper = Looper.getMainLooper()
            Handler(looper).postDelayed({
                ViewEnabler.enableView(view)
            }, 1400)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
