/*
 * On every change of a radio group's selection, clears the error mark on the element's title text
 * view, then has FormElementHelper refresh the form's elements from the host fragment's layout and
 * form builder.
 */
package app.form;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdevel.domain_form_builder.data.ElementDomainDao;

public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final LinearLayout container;
    public final ElementDomainDao element;
    public final FormBuilderFragment holder;

    public RadioChangeListener(LinearLayout linearLayout,
                               ElementDomainDao elementDomainDao, FormBuilderFragment formBuilderRenderer) {
        this.container = linearLayout;
        this.element = elementDomainDao;
        this.holder = formBuilderRenderer;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        FormBuilderFragment formBuilderRenderer = holder;
        View view = container;
        ElementDomainDao elementDomainDao = element;
        try {
            // A null container skips clearing the error, but the refresh below still runs.
            if (view != null) {
                String str = FormBuilderConstants.formKeyPrefix;
                // The title is found by a tag built from the element; when no view carries that
                // tag, nothing is cleared.
                TextView textView = (TextView) view.findViewWithTag(FormBuilderConstants.getTitleKey(elementDomainDao));
                if (textView != null) {
                    textView.setError(null);
                }
            }
            FormElementHelper formElementHelper = FormResultCollector.helper;
            LinearLayout linearLayout = formBuilderRenderer.layout;
            formElementHelper.getClass();
            FormElementHelper.refreshFormElements(elementDomainDao, linearLayout,
                    formBuilderRenderer.formBuilder);
        } catch (Exception e) {
            // Any failure, including one in the refresh, is printed and swallowed, so no exception
            // escapes the radio group callback.
            e.printStackTrace();
        }
    }
}
