/*
 * A stateless function object that turns an inflated view into its
 * FragmentServiceInformationBinding through the generated bind method.
 */
package app.garrodor

import android.view.View
import com.valdevel.feature_smartgov_lite.databinding.FragmentServiceInformationBinding

object ServiceInformationBindingFunction : (View) -> FragmentServiceInformationBinding {
   override fun invoke(view: View): FragmentServiceInformationBinding {
      return FragmentServiceInformationBinding.bind(view)
   }
}
