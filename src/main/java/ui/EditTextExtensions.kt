package ui

import android.widget.EditText

/** Makes the field read-only: its text shows but cannot be focused or typed into. */
fun EditText.disableEditing() {
    isFocusable = false
    isFocusableInTouchMode = false
    isCursorVisible = false
    keyListener = null
}
