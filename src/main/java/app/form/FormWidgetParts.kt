package app.form

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimensionUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.form_builder.CustomSupportMapFragment
import id.fendador.bitung.R
import kotlin.jvm.internal.Ref

/**
 * A list element's rows ([list]) under a search field: SearchTextWatcher refreshes them once
 * typing pauses, EnterKeyListener at once; the label under the field shows when no row matches.
 */
fun FormBuilderFragment.searchableList(list: RecyclerView): View = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    val input = EditText(context).apply {
        hint = context.getString(R.string.search)
        inputType = InputType.TYPE_CLASS_TEXT
    }
    val label = TextView(context).apply {
        text = context.getString(R.string.error_message_data_not_found)
        visibility = View.GONE
    }
    val pending = Ref.ObjectRef<Runnable?>()
    input.addTextChangedListener(SearchTextWatcher(pending, handler, this@searchableList, input, label, list))
    input.setOnKeyListener(EnterKeyListener(pending, handler, this@searchableList, input, label, list))
    addView(input)
    addView(label)
    addView(list)
}

/**
 * A location element's [button] with its map under it (a CustomSupportMapFragment tagged
 * supportMapFragmentKeyPrefix + id, set up by ElementMapReadyCallback at the stored point; fixed
 * on a read-only form). Only a form drawn in a scroll view of a screen gets the map.
 */
fun FormBuilderFragment.locationWithMap(element: ElementDomainDao, button: View): View {
    val manager = fragmentManager ?: return button
    val scroll = scrollView ?: return button
    val frame = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(200))
    }
    val map = CustomSupportMapFragment().also { it.scrollViewRef.value = scroll }
    val stored = runCatching {
        ValdevelApp.jsonConverter.fromJson(LocationResultDomainDao::class.java, element.elementResult?.value) as LocationResultDomainDao
    }.getOrNull()
    val latitude = Ref.DoubleRef().also { it.element = stored?.lat ?: 0.0 }
    val longitude = Ref.DoubleRef().also { it.element = stored?.lng ?: 0.0 }
    val fixed = Ref.BooleanRef().also { it.element = readOnly }
    val tag = FormBuilderConstants.supportMapFragmentKeyPrefix + element.elementId
    val transaction = manager.beginTransaction()
    manager.findFragmentByTag(tag)?.let { transaction.remove(it) }
    transaction.add(frame.id, map, tag).commitAllowingStateLoss()
    map.getMapAsync(ElementMapReadyCallback(this, fixed, map, element, latitude, longitude))
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(button)
        addView(frame)
    }
}

/**
 * An attachment element's [name] view with the picture of its stored image file under it
 * (ImageAttachmentBinder puts it into the holder); other files show the name only.
 */
fun FormBuilderFragment.attachmentWithImage(element: ElementDomainDao, name: View): View {
    val file = element.attachmentDomainDao?.filePath
    if (file.isNullOrEmpty() || !file.substringAfterLast('.').lowercase().matches(Regex("jpe?g|png|webp"))) return name
    val holder = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    holder.addView(name)
    val picture = ImageView(context).apply { adjustViewBounds = true }
    ImageAttachmentBinder(this, picture, file, Ref.IntRef().also { it.element = 1 }).invoke(holder)
    return holder
}
