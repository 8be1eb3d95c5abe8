package id.fendador.bitung

import androidx.recyclerview.widget.RecyclerView
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.cameraExpert.CameraExpertFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CameraTest : BackEndTest() {

    @Test
    fun cameraScreenAddsTheTakenPhotoToItsGrid() {
        startApp()
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        open(activity.getString(R.string.feature_camera_expert))
        val camera = screen as CameraExpertFragment
        val grid = camera.requireView().findViewById<RecyclerView>(R.id.rv_upload_pictures)!!
        assertEquals(1, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val photo = java.io.File(activity.cacheDir, "photo.jpg").apply { writeText("jpg") }
        camera.onActivityResult(BaseAppFragment.PICK_FILE_REQUEST, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        settle { grid.adapter!!.itemCount == 2 }
        assertEquals(listOf("", photo.path), camera.getViewModel().currentAttachments())
    }
}
