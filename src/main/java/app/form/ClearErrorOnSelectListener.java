/*
 * Clears the error mark on a form field's title once the user selects a spinner item. It finds the
 * title TextView inside the container by the tag that FormBuilderConstants.getTitleKey returns for
 * the element, then sets that view's error to null.
 */
package app.form;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdevel.domain_form_builder.data.ElementDomainDao;

public final class ClearErrorOnSelectListener implements AdapterView.OnItemSelectedListener {
    public final LinearLayout container;
    public final ElementDomainDao domain;

    public ClearErrorOnSelectListener(LinearLayout linearLayout, ElementDomainDao elementDomainDao) {
        this.container = linearLayout;
        this.domain = elementDomainDao;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Any exception from the lookup or the clearing is printed and not rethrown, so a failure
        // stays inside the selection callback.
        try {
            LinearLayout linearLayout = this.container;
            // A null container, or no view carrying the tag, means there is nothing to clear and
            // the method returns quietly.
            if (linearLayout != null) {
                String str = FormBuilderConstants.formKeyPrefix;
                TextView textView = (TextView) linearLayout.findViewWithTag(FormBuilderConstants.getTitleKey(this.domain));
                if (textView != null) {
                    textView.setError(null);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Losing the selection leaves the error state as it is.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
