/*
 * Row action for the verification fragment, run as a plain function. Depending on mode, it either
 * starts picking a file for one attachment position or clears the file at that position.
 */
package app.verification

import app.download.FileUtils
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment

// Mode 0 picks a file for the given position, any other mode clears the file at that position.
class VerificationFragmentAction(private val fragment: VerificationSolmeDorReportFragment, private val argument: Int, private val mode: Int) : () -> Unit {
    
    override fun invoke() {
        when(mode) {
            0 -> {
                if (mode == 0) {
                    // The position is stored before permission is asked, so it is set even when
                    // permission is not yet granted.
                    fragment.viewModel.selectedFilePosition.value = (argument)
                    val requestCode = 124
                    // Files are picked here only when requestStoragePermissions reports the
                    // permission as granted; 124 is the request code passed on to it.
                    val granted = FileUtils.requestStoragePermissions(fragment, requestCode)
                    if (granted) {
                        // requireContext throws IllegalStateException if the fragment is detached,
                        // which stops the picker from opening.
                        fragment.requireContext()
                        fragment.pickFilesWithPermission(false)
                    }
                } else {
                    fragment.clearFile(argument)
                }
            }
            else -> {
                when(mode) {
                    0 -> {
                        fragment.viewModel.selectedFilePosition.value = (argument)
                        val requestCode = 124
                        val granted = FileUtils.requestStoragePermissions(fragment, requestCode)
                        if (granted) {
                            fragment.requireContext()
                            fragment.pickFilesWithPermission(false)
                        }
                    }
                    else -> {
                        // Every non-zero mode ends here, clearing the file at argument.
                        fragment.clearFile(argument)
                    }
                }
            }
        }
    }
}
