/*
 * Binding for a layout rooted in a LinearLayout: bind locates three child text views by id under
 * that root and hands them, with the root, to the constructor, and getRoot later returns that same
 * root.
 */
package app.bindings.tax;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ViewIds;
// Views of a mineral entry: description, mineral type and unit.
public final class MineralItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView description;

    @NonNull
    public final TextView mineralType;

    @NonNull
    public final TextView unit;

    public MineralItemBinding(@NonNull LinearLayout root, @NonNull TextView description,
            @NonNull TextView mineralType,
            @NonNull TextView unit) {
        this.root = root;
        this.description = description;
        this.mineralType = mineralType;
        this.unit = unit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks the ids up in the fixed order description, type, unit and stops at the first missing
     * one; rootView is cast and wrapped only when all three exist.
     */
    @NonNull
    public static MineralItemBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a failure it names the view that was not
        // found.
        int id;
        id = ViewIds.tv_description;
        TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
            id = ViewIds.tv_mineral_type;
            TextView mineralType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mineralType != null) {
                id = ViewIds.tv_unit;
                TextView unit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (unit != null) {
                    return new MineralItemBinding((LinearLayout) rootView, description, mineralType,
                            unit);
                }
            }
        }
        // Example: if tv_mineral_type is absent, id stays ViewIds.tv_mineral_type, and that
        // resource's name in package:type/entry form ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
