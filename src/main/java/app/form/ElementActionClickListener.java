/*
 * A click listener that carries one form element and an action code fixed when it is built, and
 * sends each click to a FormBuilderFragment operation chosen by that code. Codes 0 and 1 both open
 * the element, 2 updates its state and then fires onElementUpdated, 3 and 4 fire the fragment's
 * action callbacks, and 5 stores a copy of the element as JSON before reporting it through
 * onFileSelected. Any other code clears the attachment on a stored copy and refreshes the file
 * element.
 */
package app.form;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_form_builder.data.AttachmentDomainDao;
import com.valdevel.domain_form_builder.data.ElementDomainDao;

import app.config.PreferenceStore;

public final class ElementActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final ElementDomainDao element;
    public final FormBuilderFragment fragment;

    public ElementActionClickListener(ElementDomainDao elementDomainDao, FormBuilderFragment formBuilderFragment, int i) {
        this.actionType = i;
        this.element = elementDomainDao;
        this.fragment = formBuilderFragment;
    }

    @Override
    public final void onClick(View v) {
        // Codes outside 0 to 5, including negative ones, all reach the default branch.
        switch (this.actionType) {
            case 0:
                this.fragment.openElement(this.element);
                return;
            case 1:
                this.fragment.openElement(this.element);
                return;
            case 2:
                FormBuilderFragment host = this.fragment;
                ElementDomainDao element = this.element;
                // The state update runs before the callback is invoked, so the callback runs after
                // updateElementState has already been called with true for this element.
                host.updateElementState(element, true);
                host.onElementUpdated.invoke(element);
                return;
            case 3:
                FormBuilderFragment host2 = this.fragment;
                ElementDomainDao element2 = this.element;
                host2.onElementAction.invoke(element2);
                return;
            case 4:
                FormBuilderFragment host3 = this.fragment;
                ElementDomainDao element3 = this.element;
                host3.onElementSecondaryAction.invoke(element3);
                return;
            case 5:
                FormBuilderFragment host4 = this.fragment;
                ElementDomainDao element4 = this.element;
                // The copy, not the element held by the listener, is what gets serialized and
                // passed on.
                ElementDomainDao element5 = FormBuilderFragment.copyElement(element4);
                String str = FormBuilderConstants.selectedFileElementDaoKey;
                // The key has the same text as FormBuilderConstants.SELECTED_ELEMENT, so either
                // constant reads this entry.
                PreferenceStore.putString(str, ValdevelApp.getGson().toJson(element5));
                host4.onFileSelected.invoke(element5);
                return;
            default:
                try {
                    FormBuilderFragment host5 = this.fragment;
                    ElementDomainDao element6 = this.element;
                    ElementDomainDao element7 = FormBuilderFragment.copyElement(element6);
                    String str2 = FormBuilderConstants.selectedFileElementDaoKey;
                    PreferenceStore.putString(str2, ValdevelApp.getGson().toJson(element7));
                    // The JSON was written before these changes, so the stored entry still holds
                    // the old file path and send status while the refreshed copy has them cleared;
                    // an element with no attachment is refreshed unchanged.
                    AttachmentDomainDao attachmentDomainDao = element7.getAttachmentDomainDao();
                    if (attachmentDomainDao != null) {
                        attachmentDomainDao.setFilePath(null);
                        attachmentDomainDao.setSendStatus(0);
                    }
                    host5.refreshFileElement(element7);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Sets the same three fields as the first constructor; only the parameter order differs.
     */
    public ElementActionClickListener(FormBuilderFragment formBuilderFragment, ElementDomainDao elementDomainDao, int i) {
        this.actionType = i;
        this.fragment = formBuilderFragment;
        this.element = elementDomainDao;
    }
}
