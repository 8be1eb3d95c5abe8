package guide

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Points at this view with a popup holding [title] and [description]; a tap closes it and runs
 * [onDismiss].
 */
fun View.showGuide(title: String, description: String, onDismiss: () -> Unit): PopupWindow? {
    // Before the view is attached there is no window to show over; try once it is.
    if (windowToken == null) {
        post { if (windowToken != null) showGuide(title, description, onDismiss) }
        return null
    }
    val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(32, 24, 32, 24)
        setBackgroundColor(0xEE333333.toInt())
        addView(TextView(context).apply { text = title; setTextColor(0xFFFFFFFF.toInt()) })
        addView(TextView(context).apply { text = description; setTextColor(0xFFFFFFFF.toInt()) })
    }
    val popup = PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
    popup.setOnDismissListener { onDismiss() }
    content.setOnClickListener { popup.dismiss() }
    popup.showAsDropDown(this, 0, 0, Gravity.START)
    return popup
}
