package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * What the current user may do at the current step of a service flow: the form elements they may edit.
 */
@Keep
data class DetailFlowMineDao(
    var authFormEditable: List<AuthFormEditableDao> = ArrayList(),
    var onlyViewElementEditable: Boolean = false,
)
