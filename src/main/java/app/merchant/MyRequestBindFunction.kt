/*
 * Exposes FragmentMyrequestBinding.bind as a reusable View-to-binding function object through
 * delegation.
 */
package app.merchant

import android.view.View
import com.valdevel.feature_smartgov_lite.databinding.FragmentMyrequestBinding

object MyRequestBindFunction :
    Function1<View, FragmentMyrequestBinding> by FragmentMyrequestBinding::bind
