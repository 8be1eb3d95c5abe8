package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * A form element the current flow step may edit.
 */
@Keep
data class AuthFormEditableDao(
    var elementDetailId: Int = 0,
)
