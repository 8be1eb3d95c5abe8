/*
 * Holds direct references to the views of an article form whose root is a NestedScrollView, so
 * callers read fields instead of searching by id. bind walks the given root and looks up each
 * required child by id in a fixed order. Only if every lookup succeeds does it build the binding
 * through the constructor and then record the root. The first missing id ends the chain with a
 * NullPointerException naming that id. getRoot returns the recorded root, or, for an instance
 * built directly through the constructor, the top of whatever hierarchy the save button sits in.
 */
package app.velsator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once, except rootView, which only bind assigns, and only after
 * construction.
 */
public final class ArticleFormBinding implements ViewBinding {

    public final Button saveButton;

    public final ChipGroup tagGroup;

    public final EditText articleEdit;

    public final EditText tagEdit;

    public final EditText titleEdit;

    public final ImageView attachmentImage;

    public final LinearLayout statusLayout;

    public final RelativeLayout addTagLayout;

    public final Spinner categorySpinner;

    public final SwitchCompat statusSwitch;

    public final TextView articleLabel;

    public final TextView attachmentLabel;

    public final TextView categoryLabel;

    public final TextView tagLabel;

    public final TextView titleLabel;

    public final View statusView;

    /**
     * The constructor leaves this null, and bind sets it right after construction; while it is
     * null, getRoot falls back to the save button's hierarchy.
     */
    private NestedScrollView rootView;

    /**
     * Stores each view as given without checking for null; bind only reaches this call once every
     * lookup in its chain has returned a non-null view.
     */
    public ArticleFormBinding(Button saveButton, ChipGroup tagGroup, EditText articleEdit, EditText tagEdit, EditText titleEdit, ImageView attachmentImage, LinearLayout statusLayout, RelativeLayout addTagLayout, Spinner categorySpinner, SwitchCompat statusSwitch, TextView articleLabel, TextView attachmentLabel, TextView categoryLabel, TextView tagLabel, TextView titleLabel, View statusView) {
        this.saveButton = saveButton;
        this.tagGroup = tagGroup;
        this.articleEdit = articleEdit;
        this.tagEdit = tagEdit;
        this.titleEdit = titleEdit;
        this.attachmentImage = attachmentImage;
        this.statusLayout = statusLayout;
        this.addTagLayout = addTagLayout;
        this.categorySpinner = categorySpinner;
        this.statusSwitch = statusSwitch;
        this.articleLabel = articleLabel;
        this.attachmentLabel = attachmentLabel;
        this.categoryLabel = categoryLabel;
        this.tagLabel = tagLabel;
        this.titleLabel = titleLabel;
        this.statusView = statusView;
    }

    /**
     * findChildViewById returns null when no child carries the id, so each step checks for null
     * before the next lookup. Because of the nesting, a later view is only searched for after
     * every earlier one was found. The root must also be a NestedScrollView, or the cast further
     * down throws ClassCastException.
     */
    public static ArticleFormBinding bind(View view) {
        // id is overwritten before every lookup so that, when one fails, it still holds the id
        // that was missing, and the code after the nested ifs reads it for the error message. For
        // example, if et_tag is absent, id equals ViewIds.et_tag when control drops out.
        int id = app.resources.ViewIds.btn_save;
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = app.resources.ViewIds.cg_tag;
            ChipGroup chipGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (chipGroup != null) {
                id = app.resources.ViewIds.et_article;
                EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = app.resources.ViewIds.et_tag;
                    EditText editText2 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (editText2 != null) {
                        id = app.resources.ViewIds.et_title;
                        EditText editText3 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (editText3 != null) {
                            id = app.resources.ViewIds.iv_attachment;
                            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                id = app.resources.ViewIds.iv_attachment_name;
                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = app.resources.ViewIds.ll_status;
                                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        // The root is cast only here, after the status layout was
                                        // found. A root of the wrong type therefore fails with
                                        // ClassCastException rather than the missing-view
                                        // exception, and only when all earlier views are present.
                                        NestedScrollView nestedScrollView = (NestedScrollView) view;
                                        id = app.resources.ViewIds.rl_add_tag;
                                        RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (relativeLayout != null) {
                                            id = app.resources.ViewIds.sp_category;
                                            Spinner spinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (spinner != null) {
                                                id = app.resources.ViewIds.sw_status;
                                                SwitchCompat switchCompat = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (switchCompat != null) {
                                                    id = app.resources.ViewIds.tv_article;
                                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (textView2 != null) {
                                                        id = app.resources.ViewIds.tv_attachment;
                                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                        if (textView3 != null) {
                                                            id = app.resources.ViewIds.tv_category;
                                                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                            if (textView4 != null) {
                                                                id = app.resources.ViewIds.tv_tag;
                                                                TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                if (textView5 != null) {
                                                                    id = app.resources.ViewIds.tv_title;
                                                                    TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                    if (textView6 != null) {
                                                                        id = app.resources.ViewIds.vw_status;
                                                                        // The status child is taken as a plain View, so any
                                                                        // widget type under vw_status satisfies this step.
                                                                        View statusChild = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                        if (statusChild != null) {
                                                                            ArticleFormBinding binding = new ArticleFormBinding(button, chipGroup, editText, editText2, editText3, imageView, linearLayout, relativeLayout, spinner, switchCompat, textView2, textView3, textView4, textView5, textView6, statusChild);
                                                                            // Assigned after construction because the
                                                                            // constructor takes no root. Without it, getRoot
                                                                            // would fall back to the save button's getRootView,
                                                                            // which can be a view above this scroll view once
                                                                            // the form is attached to a window.
                                                                            binding.rootView = nestedScrollView;
                                                                            return binding;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id still
        // held in id into its name, in package:type/entry form, for the message.
        String resourceName = view.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced, so
        // callers handling the missing-view case must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        // A bound instance returns its scroll view. An instance built directly through the
        // constructor returns saveButton.getRootView(), which is the topmost view above the
        // button, or the button itself when it has no parent.
        return rootView != null ? rootView : saveButton.getRootView();
    }
}
