/*
 * Wraps a map fragment's view. On touch down and touch up it asks the fragment's NestedScrollView
 * not to intercept touch events, so the scroll view does not take over map gestures. Every event
 * is then dispatched as usual.
 */
package app.form;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.valdevel.form_builder.CustomSupportMapFragment;

public final class MapTouchInterceptLayout extends FrameLayout {
    public final CustomSupportMapFragment fragment;

    public MapTouchInterceptLayout(CustomSupportMapFragment customSupportMapFragment, Context context) {
        super(context);
        this.fragment = customSupportMapFragment;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; move events pass through without a
        // new request.
        if (action == 0 || action == 1) {
            // scrollViewRef.value must be set before the first touch arrives, because it is read
            // here directly.
            NestedScrollView nestedScrollView = this.fragment.scrollViewRef.value;
            FormBuilderFragment.Companion companion = FormBuilderFragment.Companion;
            nestedScrollView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
