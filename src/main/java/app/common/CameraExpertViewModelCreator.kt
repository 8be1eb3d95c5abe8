/*
 * Creates the CameraExpertViewModel that CameraExpertModuleInit registers, resolving its one
 * dependency, a z0_2, from the scope with null qualifier and null parameters.
 */
package app.common

import androidx.lifecycle.z0_2
import com.valdevel.component_base_feature.cameraExpert.CameraExpertViewModel
import parameter.KoinParameters
import scope.KoinInstanceResolver

object CameraExpertViewModelCreator : Function2<KoinInstanceResolver, KoinParameters, CameraExpertViewModel> {
    override operator fun invoke(scope: KoinInstanceResolver, parameters: KoinParameters): CameraExpertViewModel {
        val k = z0_2::class
        val get = scope.get(null, k, null) as z0_2
        val newInstance = CameraExpertViewModel(get)
        return newInstance
    }
}
