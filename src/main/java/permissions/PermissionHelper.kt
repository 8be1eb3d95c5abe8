package permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Runtime permissions of the camera screen. */
object PermissionHelper {
    /**
     * True when the camera may be used; otherwise asks for it with [requestCode] (the answer
     * reaches the fragment's onRequestPermissionsResult) and returns false.
     */
    @JvmStatic
    fun checkPermissions(fragment: Fragment, requestCode: Int): Boolean {
        val granted = ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
        return granted
    }
}
