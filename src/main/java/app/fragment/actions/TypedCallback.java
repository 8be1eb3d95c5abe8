/*
 * A single SheetCallback whose onStateChanged behaves by kind, casting target to the type listed
 * beside kind; a target of another type fails with ClassCastException on the first state change.
 * Kind 0 shows or hides an activity's voidView, 1 notifies a fragment on collapse, 2 and 3 react
 * only to STATE_HIDDEN, and any other kind passes each state on. onSheetShown does nothing for any
 * kind.
 */
package app.fragment.actions;

import android.view.View;

import bottomsheet.SheetCallback;
import bottomsheet.SheetDialog;

import com.valdevel.component_base_feature.BaseAppActivity;
import com.valdevel.component_base_feature.BaseAppFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class TypedCallback extends SheetCallback {
    public final Object target;
    public final int kind; // 0=BaseAppActivity, 1=BaseAppFragment, 2=SheetDialog, 3=BottomSheetDialogFragment, other=BottomSheetDragHandleView

    public TypedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(View view, int newState) {
        switch (kind) {
            case 0: {
                BaseAppActivity activity = (BaseAppActivity) target;
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        // Collapsed hides voidView; a failure here, such as a null binding, is
                        // printed and swallowed so the callback returns normally.
                        try {
                            activity.binding.voidView.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Dragging and any other state leave the void view as it is.
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        try {
                            activity.binding.voidView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            case 1: {
                BaseAppFragment fragment = (BaseAppFragment) target;
                switch (newState) {
                    // Only STATE_COLLAPSED reaches the fragment; every other state is ignored.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        fragment.onFragmentReady();
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        // No specific action needed
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // No specific action needed
                        break;
                    default:
                        break;
                }
                break;
            }
            case 2: {
                SheetDialog dialog = (SheetDialog) target;
                // Only hiding the sheet cancels the dialog; collapse or expand do nothing.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.cancel();
                }
                break;
            }
            case 3: {
                BottomSheetDialogFragment fragment = (BottomSheetDialogFragment) target;
                // Same rule as kind 2, calling s() on the fragment instead.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    fragment.s();
                }
                break;
            }
            default: {
                // Reached by every kind outside 0 to 3, for example 4 or -1; each new state is
                // passed through unfiltered.
                BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) target;
                dragHandle.d(newState);
                break;
            }
        }
    }

    @Override
    public void onSheetShown(View view) {
        // Default empty implementation
    }
}
