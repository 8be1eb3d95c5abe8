/*
 * Dispatches a View click to one of many actions, chosen by the variant given at construction, and
 * casts the stored target to the type that variant expects. Variants 2 and 4–9 restart loading on
 * a web screen. Variant 3 collects and filters a group form's answers, sends them as JSON and
 * navigates back. Variants 11 through the default reach private click handlers of exoplayer-ui and
 * material through the reflective helpers library and libraryField. A target whose type does not
 * match its variant fails with a ClassCastException only when the click arrives, not at
 * construction.
 */
package app.navigation.progress;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;


import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.domain_form_builder.data.ElementResultDomainDao;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao;
import com.valdevel.domain_form_builder.data.GroupResultDomainDao;
import com.valdevel.domain_form_builder.data.LocationResultDomainDao;
import com.valdevel.feature_garrodor.ui.create.webview.WebviewDetailFragment;
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment;
import com.valdevel.feature_tax_object.ui.TaxMapFragment;
import com.valdevel.feature_tax_object.ui.payment.invoice.TaxInvoiceFragment;
import com.valdevel.feature_tax_object.ui.payment.qris.bankJateng.QRISBankJatengFragment;
import com.valdevel.feature_utils.ui.blog.details.BlogDetailFragment;
import com.valdevel.feature_utils.ui.faq.FaqFragment;
import com.valdevel.feature_utils.ui.termCondition.TermConditionFragment;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.datepicker.MaterialDatePicker;


import app.form.FormBuilderFragment;
import app.form.FormResultCollector;

import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;



import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public final class ProgressClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick. Any value without a case of its own, including negatives and
     * anything above 16, takes the password-toggle default.
     */
    public final int variant;

    /**
     * Its runtime type must match what the chosen variant casts to: a Function0, an AlertDialog,
     * one of the fragments, a MaterialDatePicker, or a library object whose private members are
     * read reflectively.
     */
    public final Object target;

    public ProgressClickListener(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // (The first commit read a constant of navigation's DefaultProgressFragment here, to no
                // effect; that library is not among the app's libraries.)
                ((Function0) this.target).invoke();
                return;
            case 1: {
                AppCompatDialog dialog = (AlertDialog) this.target;
                dialog.dismiss();
                return;
            }
            // Retry for a web screen: hides both the page and its error view and shows the loading
            // view before onViewReady loads again. Cases 4 and 6 repeat these steps for other
            // fragments.
            case 2: {
                WebviewDetailFragment fragment = (WebviewDetailFragment) this.target;
                fragment.getBinding().webView.setVisibility(View.GONE);
                fragment.getBinding().errorView.setVisibility(View.GONE);
                fragment.getBinding().loadingView.setVisibility(View.VISIBLE);
                fragment.onViewReady();
                return;
            }
            case 3: {
                GroupDetailFragment fragment = (GroupDetailFragment) this.target;
                // Clicks that arrive before the fragment reports loaded are ignored: nothing is
                // collected, sent or shown.
                if (fragment.loaded) {
                    FormBuilderResultDomainDao result;
                    boolean collected;
                    // Without a form nothing is collected, and the click ends with the
                    // mandatory-field message below.
                    if (fragment.form != null) {
                        try {
                            // Collects the answers currently shown in formContainer. Any exception
                            // during collection or filtering is printed and treated like a null
                            // result, which also leads to the mandatory-field message.
                            result = new FormResultCollector(fragment.requireContext(), fragment.form,
                                    fragment.getBinding().formContainer, fragment.passId, 0.0, 0.0,
                                    new HashMap<String, LocationResultDomainDao>(), true).collect(true, true);
                            if (result != null) {
                                // Example: raw values "abc", "", null and "a;b" leave only "abc"
                                // in filledResults, because TextUtils.isEmpty treats null as
                                // empty.
                                ArrayList<ElementResultDomainDao> filledResults = new ArrayList<>();
                                for (ElementResultDomainDao elementResult : result.getElementResults()) {
                                    // A result counts as filled only with a non-empty raw value
                                    // that also passes the StringsKt.contains checks against "FilePath":null
                                    // and ";".
                                    if (!TextUtils.isEmpty(elementResult.getRawValue())
                                            && !("" + elementResult.getRawValue()).equals("")
                                            && !StringsKt.contains("" + elementResult.getRawValue(), "\"FilePath\":null", false)
                                            && !StringsKt.contains("" + elementResult.getRawValue(), ";", false)) {
                                        filledResults.add(elementResult);
                                    }
                                }
                                ArrayList<ElementResultDomainDao> keptResults = new ArrayList<>();
                                if (filledResults.size() > 0) {
                                    keptResults.addAll(filledResults);
                                }
                                // When no result is filled, result still exists with an empty
                                // list, so collected stays true and the form is still sent.
                                result.setElementResults(keptResults);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = null;
                        }
                        collected = result != null;
                    } else {
                        result = null;
                        collected = false;
                    }
                    // Only a collected result goes on to sending and navigation. Otherwise the
                    // user stays on the screen and sees the mandatory-field message.
                    if (collected) {
                        FormBuilderDomainDao formBuilder = fragment.form;
                        if (formBuilder != null) {
                            // A form element's stored result is replaced by a newly collected one
                            // only when the element has status 1, already holds a result, and that
                            // result's raw value passes the same filled test used above.
                            ArrayList<ElementDomainDao> activeElements = new ArrayList<>();
                            for (ElementDomainDao element : formBuilder.getElements()) {
                                if (element.getStatus() == 1) {
                                    activeElements.add(element);
                                }
                            }
                            ArrayList<ElementDomainDao> answeredElements = new ArrayList<>();
                            for (ElementDomainDao element : activeElements) {
                                if (element.getElementResult() != null) {
                                    answeredElements.add(element);
                                }
                            }
                            ArrayList<ElementDomainDao> filledElements = new ArrayList<>();
                            for (ElementDomainDao element : answeredElements) {
                                String rawValue = element.getElementResult().getRawValue();
                                if (!TextUtils.isEmpty(rawValue) && !("" + rawValue).equals("")
                                        && !StringsKt.contains(rawValue, "\"FilePath\":null", false)
                                        && !StringsKt.contains(rawValue, ";", false)) {
                                    filledElements.add(element);
                                }
                            }
                            ArrayList<Unit> assigned = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filledElements, 10));
                            for (ElementDomainDao element : filledElements) {
                                List<ElementResultDomainDao> elementResults = result.getElementResults();
                                // Walks backwards from the end, so when several collected results
                                // share an element id the last one wins. The id compared is the
                                // one on the element's current result, not on the element itself.
                                ListIterator<ElementResultDomainDao> iterator = elementResults.listIterator(elementResults.size());
                                ElementResultDomainDao match;
                                // Last result with the same element id
                                do {
                                    if (!iterator.hasPrevious()) {
                                        match = null;
                                        break;
                                    }
                                    match = iterator.previous();
                                } while (match.getElementId() != element.getElementResult().getElementId());
                                Unit unit;
                                // An element with no matching collected result keeps the result it
                                // already had.
                                if (match != null) {
                                    element.setElementResult(match);
                                    unit = Unit.INSTANCE;
                                } else {
                                    unit = null;
                                }
                                assigned.add(unit);
                            }
                            // Officer elements go through the same status, presence and filled
                            // checks. They are matched against the same collected result list as
                            // the form elements.
                            ArrayList<ElementDomainDao> activeOfficerElements = new ArrayList<>();
                            for (ElementDomainDao element : fragment.form.getOfficerElements()) {
                                if (element.getStatus() == 1) {
                                    activeOfficerElements.add(element);
                                }
                            }
                            ArrayList<ElementDomainDao> answeredOfficerElements = new ArrayList<>();
                            for (ElementDomainDao element : activeOfficerElements) {
                                if (element.getElementResult() != null) {
                                    answeredOfficerElements.add(element);
                                }
                            }
                            ArrayList<ElementDomainDao> filledOfficerElements = new ArrayList<>();
                            for (ElementDomainDao element : answeredOfficerElements) {
                                String rawValue = element.getElementResult().getRawValue();
                                if (!TextUtils.isEmpty(rawValue) && !("" + rawValue).equals("")
                                        && !StringsKt.contains(rawValue, "\"FilePath\":null", false)
                                        && !StringsKt.contains(rawValue, ";", false)) {
                                    filledOfficerElements.add(element);
                                }
                            }
                            ArrayList<Unit> assignedOfficer = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filledOfficerElements, 10));
                            for (ElementDomainDao element : filledOfficerElements) {
                                List<ElementResultDomainDao> elementResults = result.getElementResults();
                                ListIterator<ElementResultDomainDao> iterator = elementResults.listIterator(elementResults.size());
                                ElementResultDomainDao match;
                                // Last result with the same element id
                                do {
                                    if (!iterator.hasPrevious()) {
                                        match = null;
                                        break;
                                    }
                                    match = iterator.previous();
                                } while (match.getElementId() != element.getElementResult().getElementId());
                                Unit unit;
                                if (match != null) {
                                    element.setElementResult(match);
                                    unit = Unit.INSTANCE;
                                } else {
                                    unit = null;
                                }
                                assignedOfficer.add(unit);
                            }
                            ArrayList<ElementResultDomainDao> elementResults = result.getElementResults();
                            // Counts collected results with presence above 0, type 16 and a filled
                            // raw value. The ++fileCount < 0 test fires only if the count wraps
                            // past Integer.MAX_VALUE, and then throwCountOverflow throws.
                            int fileCount = 0;
                            for (ElementResultDomainDao elementResult : elementResults) {
                                String rawValue = elementResult.getRawValue();
                                if (elementResult.getPresence() > 0 && elementResult.getType() == 16
                                        && !TextUtils.isEmpty(rawValue) && !("" + rawValue).equals("")
                                        && !StringsKt.contains(rawValue, "\"FilePath\":null", false)
                                        && !StringsKt.contains(rawValue, ";", false) && ++fileCount < 0) {
                                    kotlin.collections.CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                            // Example: one such result gives fileCount 1 and send status 0, while
                            // none gives send status 1.
                            fragment.form.setSendStatus(fileCount > 0 ? 0 : 1);
                            // The whole form, with the results assigned above, is wrapped together
                            // with passData in a GroupResultDomainDao. It is then serialized by
                            // ValdevelApp.serializer and passed to sendResult with the string
                            // GROUP_UPDATE_FILE_RESULT.
                            fragment.sendResult(ValdevelApp.serializer.toJson(
                                    new GroupResultDomainDao(fragment.passData, fragment.form, false)),
                                    "GROUP_UPDATE_FILE_RESULT");
                        }
                        // Runs for every collected result, even when the form reads as null here
                        // and nothing was sent.
                        fragment.navigateBack();
                    } else {
                        fragment.showMessage(fragment.getString(app.resources.StringResources.mandatory_field_must_be_filled));
                    }
                }
                return;
            }
            case 4: {
                TaxMapFragment this$0 = (TaxMapFragment) this.target;
                this$0.getBinding().webView.setVisibility(View.GONE);
                this$0.getBinding().errorView.setVisibility(View.GONE);
                this$0.getBinding().loadingView.setVisibility(View.VISIBLE);
                this$0.onViewReady();
                return;
            }
            case 5: {
                // Reload for screens whose error view is not touched: only the page is hidden and
                // the loading view shown before webView.reload(). Cases 7, 8 and 9 do the same for
                // other fragments.
                TaxInvoiceFragment fragment = (TaxInvoiceFragment) this.target;
                fragment.getBinding().webView.setVisibility(View.GONE);
                fragment.getBinding().loadingView.setVisibility(View.VISIBLE);
                fragment.getBinding().webView.reload();
                return;
            }
            case 6: {
                QRISBankJatengFragment fragment = (QRISBankJatengFragment) this.target;
                fragment.getBinding().webView.setVisibility(View.GONE);
                fragment.getBinding().errorView.setVisibility(View.GONE);
                fragment.getBinding().loadingView.setVisibility(View.VISIBLE);
                fragment.onViewReady();
                return;
            }
            case 7: {
                BlogDetailFragment fragment = (BlogDetailFragment) this.target;
                fragment.getBinding().webView.setVisibility(View.GONE);
                fragment.getBinding().loadingView.setVisibility(View.VISIBLE);
                fragment.getBinding().webView.reload();
                return;
            }
            case 8: {
                FaqFragment fragment = (FaqFragment) this.target;
                fragment.getBinding().webView.setVisibility(View.GONE);
                fragment.getBinding().loadingView.setVisibility(View.VISIBLE);
                fragment.getBinding().webView.reload();
                return;
            }
            case 9: {
                TermConditionFragment fragment = (TermConditionFragment) this.target;
                fragment.getBinding().webView.setVisibility(View.GONE);
                fragment.getBinding().loadingView.setVisibility(View.VISIBLE);
                fragment.getBinding().webView.reload();
                return;
            }
            case 10:
                // The form builder's retry draws the form again (FormBuilderRenderer is a Kotlin alias of FormBuilderFragment, which has no onRetry).
                ((FormBuilderFragment) this.target).render();
                return;
            case 11: {
                // The audio list's "auto" row: exoplayer-ui's own handler (AudioTrackSelectionAdapter;
                // the decompiler had folded its body in under shortened names).
                library(this.target, "lambda$onBindViewHolderAtZeroPosition$0", view);
                return;
            }
            case 12: {
                // A settings row: position 0 opens the speed list and 1 the track list, anchored to the
                // settings button; any other position closes the settings (SettingViewHolder's own handler).
                library(this.target, "lambda$new$0", view);
                return;
            }
            case 13: {
                // The subtitle list's "off" row (TextTrackSelectionAdapter's own handler).
                library(this.target, "lambda$onBindViewHolderAtZeroPosition$0", view);
                return;
            }
            case 14: {
                MaterialDatePicker picker = (MaterialDatePicker) this.target;
                // headerToggleButton and confirmButton are read as fields because no extra
                // arguments are passed. isSelectionComplete has no field of that name, so the same
                // call falls through to the no-argument method on the date selector.
                View headerToggle = (View) library(picker, "headerToggleButton");
                ((View) library(picker, "confirmButton")).setEnabled((Boolean) library(library(picker, "dateSelector"), "isSelectionComplete"));
                ((android.widget.Checkable) headerToggle).toggle();
                // inputMode flips between 0 and 1. The confirm button's enabled state is computed
                // from the selection before the toggle.
                libraryField(picker, "inputMode", (Integer) library(picker, "inputMode") == 1 ? 0 : 1);
                // These calls run after the toggle is flipped and inputMode is written, so they
                // see the new state.
                library(picker, "updateToggleContentDescription", headerToggle);
                library(picker, "startPickerFragment");
                return;
            }
            case 15: {
                Object delegate = this.target;
                // The layout is read from the target's textInputLayout member. Clearing and the
                // end icon refresh happen only when the layout has an EditText.
                com.google.android.material.textfield.TextInputLayout layout = (com.google.android.material.textfield.TextInputLayout) library(delegate, "textInputLayout");
                EditText editText = layout.getEditText();
                if (editText != null) {
                    Editable text = editText.getText();
                    // A null Editable is skipped, but the end icon's drawable state is still
                    // refreshed afterwards.
                    if (text != null) {
                        text.clear();
                    }
                    library(layout, "refreshEndIconDrawableState");
                }
                return;
            }
            case 16:
                Object dropdown = this.target;
                // The EditText, even if null, is passed as the single argument, so only a
                // one-parameter method named showHideDropdown is looked up.
                library(dropdown, "showHideDropdown", ((com.google.android.material.textfield.TextInputLayout) library(dropdown, "textInputLayout")).getEditText());
                return;
            default: {
                com.google.android.material.textfield.TextInputLayout layout = (com.google.android.material.textfield.TextInputLayout) library(this.target, "textInputLayout");
                EditText editText = layout.getEditText();
                if (editText != null) {
                    // The selection end is read before the swap and set again after it. Example:
                    // with the cursor at 5, setSelection(5) runs after the method changes, while a
                    // negative value means nothing is restored.
                    int selectionEnd = editText.getSelectionEnd();
                    EditText current = editText;
                    // A PasswordTransformationMethod means the text is hidden, so it is removed to
                    // show the text. Any other method, or none, is replaced by the shared password
                    // instance.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    library(layout, "refreshEndIconDrawableState");
                }
                return;
            }
        }
    }

    /**
     * Cases 11-16 and default are click handlers of exoplayer-ui and material that the decompiler
     * folded in here: their members are private to those libraries, so they are reached by their
     * real names. A field when [args] is empty and a field of that name exists, else the method.
     */
    private static Object library(Object owner, String member, Object... args) {
        try {
            // Searches from the runtime class up through every superclass and returns at the first
            // level with a match. A member in a subclass therefore hides one of the same name
            // higher up the chain.
            for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
                if (args.length == 0) {
                    for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                        if (field.getName().equals(member)) { field.setAccessible(true); return field.get(owner); }
                    }
                }
                // Methods match by name and parameter count only, not by types. When overloads
                // share a count, the first in getDeclaredMethods order, which Java leaves
                // unspecified, is invoked.
                for (java.lang.reflect.Method method : type.getDeclaredMethods()) {
                    if (method.getName().equals(member) && method.getParameterCount() == args.length) {
                        method.setAccessible(true);
                        // An exception thrown by the invoked method arrives as an
                        // InvocationTargetException and is rethrown below as an
                        // IllegalStateException carrying the member name.
                        return method.invoke(owner, args);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(member, e);
        }
        // Reached when no class in the chain has a matching field or method.
        throw new IllegalStateException(member);
    }

    private static void libraryField(Object owner, String name, Object value) {
        try {
            // Unlike library, this looks only at fields declared by the runtime class itself. A
            // field declared in a superclass is not found, and the resulting NoSuchFieldException
            // surfaces as an IllegalStateException.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
