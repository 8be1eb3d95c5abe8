package com.valdevel.form_builder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.form.MapTouchInterceptLayout
import com.google.android.gms.maps.SupportMapFragment

/**
 * The map of a form's map element (ElementMapReadyCallback sets it up): its view is wrapped in a
 * MapTouchInterceptLayout, which keeps the form's scroll view ([scrollViewRef]) from taking the
 * map's drags.
 */
class CustomSupportMapFragment : SupportMapFragment() {

    /** The scroll view the form is drawn in; set before the map is touched. */
    class ScrollViewRef {
        @JvmField var value: NestedScrollView? = null
    }

    @JvmField val scrollViewRef = ScrollViewRef()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = MapTouchInterceptLayout(this, requireContext())
        layout.addView(super.onCreateView(inflater, container, savedInstanceState))
        return layout
    }
}
