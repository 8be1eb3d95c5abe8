/*
 * Adapts a group form for an outlet's point-of-sale login. It finds the type spinner, identity,
 * password and extra fields by their form tags, then changes labels and visibility whenever the
 * selected type changes. The lookups in onFormReady must run first, because updateFieldVisibility
 * and allowsEdit both use the fields they fill. When the selection matches one of the first four
 * wallet package entries, the form asks for an e-mail and hides the password, and allowsEdit then
 * checks that e-mail before it returns true.
 */
package com.valdevel.feature_efd.ui.outlet

import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.w1_2
import app.constants.EwalletConstants
import app.form.FormBuilderConstants as FormWidgetUtils
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import app.resources.StringResources as OutletStrings
class OutletPOSFragment : GroupFormFragment() {

    private lateinit var typeSpinner: Spinner
    private lateinit var identityLabel: TextView
    private lateinit var identityInput: EditText
    private lateinit var passwordLabel: TextView
    private lateinit var passwordInput: EditText
    /**
     * The extra field's views are nullable and every use goes through a safe call, so the form
     * still works when it has no such element.
     */
    private var otherLabel: TextView? = null
    private var otherInput: EditText? = null

    override fun onFormReady() {
        typeSpinner = binding.root.findViewWithTag(FormWidgetUtils.getWidgetKeyById(3386))
        identityLabel = binding.root.findViewWithTag(FormWidgetUtils.getTitleKeyById(3387))
        identityInput = binding.root.findViewWithTag(FormWidgetUtils.getWidgetKeyById(3387))
        passwordLabel = binding.root.findViewWithTag(FormWidgetUtils.getTitleKeyById(3388))
        passwordInput = binding.root.findViewWithTag(FormWidgetUtils.getWidgetKeyById(3388))
        passwordInput.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        otherLabel = binding.root.findViewWithTag(FormWidgetUtils.getTitleKeyById(3389))
        otherInput = binding.root.findViewWithTag(FormWidgetUtils.getWidgetKeyById(3389))

        otherLabel?.visibility = View.GONE
        otherInput?.visibility = View.GONE

        // This runs once before the listener is attached, so the labels match the spinner's
        // initial selection.
        updateFieldVisibility()
        typeSpinner.onItemSelectedListener = w1_2(this, 2)
    }

    fun updateFieldVisibility() {
        otherLabel?.visibility = View.GONE
        otherInput?.visibility = View.GONE
        try {
            val selectedOption = typeSpinner.selectedItem.toString()
            val list = mutableListOf<String>()
            // Only the first four wallet package entries are compared. For example, a selection
            // that equals one of them in different letter case leaves one entry in the list, and
            // the list is only checked for emptiness.
            for (i in 0 until 4) {
                val packageName = EwalletConstants.walletPackages[i]
                if (packageName.equals(selectedOption, ignoreCase = true)) {
                    list += packageName
                }
            }
            // Options in the list log in by e-mail only, so the password field is hidden
            if (list.isNotEmpty()) {
                identityLabel.text = getString(OutletStrings.email)
                passwordLabel.visibility = View.GONE
                // The hidden password is filled with "-" rather than left empty, and showing it
                // again clears it to null.
                passwordInput.setText("-")
                passwordInput.visibility = View.GONE
            } else {
                identityLabel.text = getString(OutletStrings.username)
                passwordLabel.visibility = View.VISIBLE
                passwordInput.text = null
                passwordInput.visibility = View.VISIBLE
            }

            // Only the "Lainnya" option, in any letter case, shows the extra field. Like the
            // password, it is cleared when shown and set to "-" when hidden.
            if ("Lainnya".equals(selectedOption, ignoreCase = true)) {
                otherLabel?.visibility = View.VISIBLE
                otherInput?.run {
                    visibility = View.VISIBLE
                    text = null
                }
            } else {
                otherLabel?.visibility = View.GONE
                otherInput?.run {
                    visibility = View.GONE
                    setText("-")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun allowsEdit(): Boolean {
        // Checks run only in e-mail mode, which is detected by the password being hidden. The
        // isInitialized guard makes a call before onFormReady return true instead of throwing.
        if (::passwordInput.isInitialized && passwordInput.visibility == View.GONE) {
            // An earlier error is cleared first, so a now-valid address leaves no stale message.
            identityInput.error = null
            when {
                TextUtils.isEmpty(identityInput.text) -> {
                    identityInput.error = getString(OutletStrings.mandatory)
                    return false
                }

                // For example, "shop" fails here with the format error, while an empty field stops
                // at the mandatory check above.
                !Patterns.EMAIL_ADDRESS.matcher(identityInput.text).matches() -> {
                    identityInput.error = getString(OutletStrings.wrong_format_email)
                    return false
                }
            }
        }
        return true
    }

    companion object {}
}
