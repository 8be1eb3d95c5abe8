package camera

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.component_base_feature.R
import com.valdevel.component_base_feature.cameraExpert.CameraExpertFragment

/**
 * The camera screen's grid: one square cell of [cellSize] px per photo path, and "" as the empty
 * cell that adds a photo. A click selects the photo's slot (none for the empty cell) and asks the
 * screen for the camera, whose photo then fills or replaces that slot.
 */
class UploadDocumentAdapter(private val listener: FileReadyListener, private val cellSize: Int) :
    ListAdapter<String, UploadDocumentAdapter.Holder>(Diff) {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = LayoutInflater.from(parent.context).inflate(R.layout.item_camera_expert, parent, false) as ImageView
        image.layoutParams.width = cellSize
        image.layoutParams.height = cellSize
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val path = getItem(position)
        if (path.isEmpty()) holder.image.setImageResource(R.drawable.img_add_dash)
        else holder.image.setImageBitmap(BitmapFactory.decodeFile(path))
        holder.image.setOnClickListener {
            val fragment = listener as CameraExpertFragment
            fragment.getViewModel().selectedPosition.value = if (path.isEmpty()) -1 else holder.bindingAdapterPosition
            fragment.requestCameraPermission()
        }
    }

    private object Diff : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
