/*
 * A click listener that asks its FormBuilderFragment to add a new item to a group element, after
 * checking how many items already exist. Code 0 allows an add only while the item list is empty;
 * every other code enforces the element's maximum length and differs only in the message shown.
 * Each accepted add passes a deep copy of the template element with that copy's group builder to
 * onAddGroupItem, and each refusal shows a short toast.
 */
package app.form;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.valdevel.domain_form_builder.data.ElementDomainDao;

import java.util.ArrayList;

import app.resources.StringResources;

public final class GroupItemClickListener implements View.OnClickListener {
    public final int actionType;
    public final ElementDomainDao element;
    /**
     * The existing items of the group; only the list's size is read.
     */
    public final ArrayList items;
    public final FormBuilderFragment fragment;

    public GroupItemClickListener(ElementDomainDao elementDomainDao, ArrayList arrayList, FormBuilderFragment formBuilderFragment, int i) {
        this.actionType = i;
        this.element = elementDomainDao;
        this.items = arrayList;
        this.fragment = formBuilderFragment;
    }

    /**
     * This constructor always uses code 0, the single-item rule.
     */
    public GroupItemClickListener(ArrayList arrayList, FormBuilderFragment formBuilderFragment, ElementDomainDao elementDomainDao) {
        this.actionType = 0;
        this.items = arrayList;
        this.fragment = formBuilderFragment;
        this.element = elementDomainDao;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                ArrayList arr = this.items;
                FormBuilderFragment host = this.fragment;
                ElementDomainDao element = this.element;
                // Any existing item blocks the add: one item already present shows the
                // maximum_bobot toast.
                if (arr.size() > 0) {
                    Context context = host.context;
                    Toast.makeText(context, context.getString(StringResources.maximum_bobot), Toast.LENGTH_SHORT).show();
                } else {
                    // The callback receives a deep copy, not the template element held by this
                    // listener.
                    ElementDomainDao deepCopy = FormBuilderFragment.deepCopyElement(element);
                    host.onAddGroupItem.invoke(deepCopy, deepCopy.getGroupBuilder());
                }
                return;
            case 1:
                ArrayList arr2 = this.items;
                FormBuilderFragment host2 = this.fragment;
                ElementDomainDao element2 = this.element;
                // The limit applies only when maximum length is set and positive: with a maximum
                // of 3 and 3 items the toast appears, while a null or 0 maximum allows any number.
                if (element2.getMaximumLength() != null && element2.getMaximumLength().intValue() > 0 && arr2.size() >= element2.getMaximumLength().intValue()) {
                    Context context2 = host2.context;
                    // The maximum is passed as the format argument of the message.
                    Toast.makeText(context2, context2.getString(StringResources.maximum_accumulation_item_alert, element2.getMaximumLength()), Toast.LENGTH_SHORT).show();
                } else {
                    ElementDomainDao deepCopy2 = FormBuilderFragment.deepCopyElement(element2);
                    host2.onAddGroupItem.invoke(deepCopy2, deepCopy2.getGroupBuilder());
                }
                return;
            // Same check as code 1, but shows the group-item message instead of the accumulation
            // one.
            default:
                ArrayList arr3 = this.items;
                FormBuilderFragment host3 = this.fragment;
                ElementDomainDao element3 = this.element;
                if (element3.getMaximumLength() != null && element3.getMaximumLength().intValue() > 0 && arr3.size() >= element3.getMaximumLength().intValue()) {
                    Context context3 = host3.context;
                    Toast.makeText(context3, context3.getString(StringResources.maximum_group_item_alert, element3.getMaximumLength()), Toast.LENGTH_SHORT).show();
                } else {
                    ElementDomainDao deepCopy3 = FormBuilderFragment.deepCopyElement(element3);
                    host3.onAddGroupItem.invoke(deepCopy3, deepCopy3.getGroupBuilder());
                }
                return;
        }
    }
}
