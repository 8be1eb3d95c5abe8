package app.form

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.Spanned
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The name the request screens use for the form renderer. */
typealias FormBuilderRenderer = FormBuilderFragment

/**
 * Draws a form builder form ([formData]) into [containerView]: for each element a title tagged
 * with [FormBuilderConstants.getTitleKey] and its widget tagged with
 * [FormBuilderConstants.getWidgetKey] (options with [FormBuilderConstants.getIndexedWidgetKey]),
 * the tags [FormResultCollector] reads the answers back by. [action] picks the applicant or
 * officer elements as [renderFormLayout] does; [readOnly] shows the stored answers as text.
 * The callbacks hand element events to the screen: [onAddGroupItem] a group's sub-form,
 * [onItemSelected] a row of a list element, [onOptionSelected] a dropdown choice,
 * [onElementAction] a location pick, [onFileSelected] an attachment pick, [onElementUpdated]
 * a changed value.
 */
class FormBuilderFragment(
    @JvmField val context: Context,
    val fragment: Fragment?,
    @JvmField val containerView: LinearLayout,
    val formData: FormBuilderDomainDao,
    @JvmField val action: Int,
    val formMode: Int,
    val readOnly: Boolean,
    val preload: Boolean = false,
    val scrollView: NestedScrollView? = null,
    onAddGroupItem: Function<*>? = null,
    val onItemSelected: Function<*>? = null,
    val onOptionSelected: Function<*>? = null,
    onElementAction: Function<*>? = null,
    onElementSecondaryAction: Function<*>? = null,
    val onReady: Function<*>? = null,
    val onTextChanged: Function<*>? = null,
    val onDetail: Function<*>? = null,
    onFileSelected: Function<*>? = null,
    val elementCallbackFn: Function<*>? = null,
    onElementUpdated: Function<*>? = null,
    val isPlaceReference: Boolean = false
) {
    /**
     * The read-only renderer of one data-source record (PrivaRaDetailFragment): an attachment
     * pick goes to [onSelectedFileLambda], a changed element to [onReloadElementLamba], and
     * [render] hands the record's attachments to [onShowResultPanelLambda]. The other callbacks
     * stand for editing a record and are not used in read-only mode.
     */
    constructor(
        context: Context,
        fragment: Fragment?,
        containerView: LinearLayout,
        formData: FormBuilderDomainDao,
        action: Int,
        formMode: Int,
        readOnly: Boolean,
        scrollView: NestedScrollView?,
        onSelectionRemovedListener: (Any?, Any?) -> Unit,
        containerButtonLambda: (android.view.View) -> Unit,
        changePrivaRaStatusLamba: (ElementDomainDao) -> Unit,
        onDataSummaryChangeLamba: (ElementDomainDao) -> Unit,
        removeContainerButtonLambda: (android.view.View) -> Unit,
        onBorrowingListener: (ElementDomainDao) -> Unit,
        onShowCallCenter: (ElementDomainDao) -> Unit,
        onShowResultPanelLambda: (List<AttachmentDomainDao>) -> Unit,
        onSelectedFileLambda: (ElementDomainDao) -> Unit,
        onReloadElementLamba: (ElementDomainDao) -> Unit,
        onFormShriveledLamba: (ElementDomainDao) -> Unit
    ) : this(context, fragment, containerView, formData, action, formMode, readOnly, false, scrollView,
        onFileSelected = onSelectedFileLambda, onElementUpdated = onReloadElementLamba) {
        onShowResultPanel = onShowResultPanelLambda
    }

    /**
     * The request detail's renderer (DetailMyRequestFragment): a tapped file element opens its
     * attachment with [onAttachmentClick], or picks one with [onPickFile] when it has none; a
     * changed element goes to [onUpdated]. The other callbacks stand for editing and are not used
     * by the read-only detail.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        context: Context,
        fragment: Fragment?,
        containerView: LinearLayout,
        formData: FormBuilderDomainDao,
        action: Int,
        formMode: Int,
        readOnly: Boolean,
        scrollView: NestedScrollView?,
        onValueChanged: (ElementDomainDao) -> Unit,
        onAttachmentClick: (AttachmentDomainDao) -> Unit,
        onPickFile: (ElementDomainDao) -> Unit,
        onExternalDataRequest: (ElementDomainDao) -> Unit,
        onElementShown: (ElementDomainDao) -> Unit,
        onGroupChanged: (ElementDomainDao) -> Unit,
        onShowLoading: () -> Unit,
        onHideLoading: () -> Unit,
        onRefresh: () -> Unit,
        onDownload: (String?) -> Unit,
        onUpdated: (ElementDomainDao) -> Unit
    ) : this(context, fragment, containerView, formData, action, formMode, readOnly, false, scrollView,
        onTextChanged = onValueChanged,
        onFileSelected = { element: ElementDomainDao ->
            val attachment = element.attachmentDomainDao
            if (attachment != null && !attachment.filePath.isNullOrEmpty()) onAttachmentClick(attachment) else onPickFile(element)
        },
        onElementUpdated = onUpdated)

    /**
     * The request form's renderer (CreateMyRequestFragment): a group's new item goes to
     * [onGroupClick] (position -1), a location element's button to [onLocationClick], a file
     * element to [onAttachmentClick] (its element kept under FormBuilderConstants.SELECTED_ELEMENT
     * for the picked file), a typed value to [onValueChanged], a changed element to [onFormChanged].
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        context: Context,
        fragment: Fragment?,
        containerView: LinearLayout,
        formData: FormBuilderDomainDao,
        action: Int,
        formMode: Int,
        readOnly: Boolean,
        scrollView: NestedScrollView?,
        onMapClick: (ElementDomainDao, Boolean) -> Unit,
        onGroupClick: (Int, ElementDomainDao, FormBuilderDomainDao) -> Unit,
        onCameraClick: (ElementDomainDao) -> Unit,
        onExternalDataClick: (ElementDomainDao) -> Unit,
        onValueChanged: (ElementDomainDao) -> Unit,
        onFocusChanged: (ElementDomainDao) -> Unit,
        onLocationClick: (ElementDomainDao) -> Unit,
        onAttachmentChanged: (ElementDomainDao) -> Unit,
        onAttachmentClick: (ElementDomainDao) -> Unit,
        onItemRemoved: (Any?, Any?) -> Unit,
        onFormChanged: (ElementDomainDao) -> Unit
    ) : this(context, fragment, containerView, formData, action, formMode, readOnly, false, scrollView,
        onAddGroupItem = { element: ElementDomainDao, groupForm: FormBuilderDomainDao? ->
            if (groupForm != null) onGroupClick(-1, element, groupForm)
        },
        onElementAction = onLocationClick,
        onTextChanged = onValueChanged,
        onFileSelected = onAttachmentClick,
        onElementUpdated = onFormChanged)

    /**
     * The information screens' read-only form under the callbacks' names in StateHandlerRef (kinds
     * 12 and 13): the detail, submit-route, attachment and navigation callbacks take the slots the
     * screens' own handleFormBuilder gives them; the others have none.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        context: Context,
        fragment: Fragment?,
        containerView: LinearLayout,
        formData: FormBuilderDomainDao,
        action: Int,
        formMode: Int,
        readOnly: Boolean,
        defaultValue: Any?,
        onElementChanged: Function<*>?,
        onElementPair: Function<*>?,
        onValueChanged: Function<*>?,
        onFileRequested: Function<*>?,
        elementPairSixth: Function<*>?,
        submitRouteHandler: Function<*>?,
        onLocationRequested: Function<*>?,
        onDateRequested: Function<*>?,
        elementPairThird: Function<*>?,
        navigationHandler: Function<*>?,
        dropboxHandler: Function<*>?
    ) : this(context, fragment, containerView, formData, action, formMode, readOnly, false, null,
        onElementSecondaryAction = elementPairSixth, onReady = submitRouteHandler,
        onFileSelected = elementPairThird, elementCallbackFn = navigationHandler)

    /** Asked for when the form needs the device location (the map information screen's MapListener). */
    @JvmField
    var permissionListener: (() -> Unit)? = null

    /**
     * The nested read-only renderer of a data-source answer (FormResultViewsBuilder): drawn into
     * [llContainer], maps under [fragmentManager]; the callbacks are handed on as the primary
     * constructor names them, and only [elementCallback] reaches the parent builder.
     */
    constructor(
        context: Context?,
        fragmentManager: androidx.fragment.app.FragmentManager?,
        llContainer: LinearLayout,
        localForm: FormBuilderDomainDao,
        formJenis: Int,
        method: Int,
        readOnly: Boolean,
        preload: Boolean?,
        groupCallback: Function<*>?,
        mockCallback: Function<*>?,
        actionCallback: Function<*>?,
        callback: Function<*>?,
        placeCallback: Function<*>?,
        onReadyCallback: Function<*>?,
        onTextCallback: Function<*>?,
        detailCallback: Function<*>?,
        editingCallback: Function<*>?,
        elementCallback: Function<*>?,
        dispatchutil: Function<*>?,
        isPlaceReference: Boolean
    ) : this(context ?: ValdevelApp.context, null, llContainer, localForm, formJenis, method, readOnly, preload ?: false, null,
        onAddGroupItem = groupCallback, onItemSelected = actionCallback, onOptionSelected = callback,
        onElementAction = placeCallback, onElementSecondaryAction = mockCallback, onReady = onReadyCallback,
        onTextChanged = onTextCallback, onDetail = detailCallback, onFileSelected = editingCallback,
        elementCallbackFn = elementCallback, onElementUpdated = dispatchutil, isPlaceReference = isPlaceReference) {
        explicitFragmentManager = fragmentManager
    }

    /**
     * Shows the rows of the list drawn in [list] (the list element whose widget it is) whose title
     * or description holds the text of [input], all of them for an empty text; [label] shows when
     * none does. SearchTextWatcher runs it once typing pauses, EnterKeyListener at once.
     */
    fun refreshSearchResults(input: EditText, label: TextView, list: RecyclerView) {
        val element = (formData.elements + formData.officerElements)
            .firstOrNull { FormBuilderConstants.getWidgetKey(it) == list.tag } ?: return
        val query = input.text.toString().trim()
        val rows = ArrayList(element.groupBuilderResult.filter { row ->
            query.isEmpty() || listOf(row.title, row.description).any { it?.contains(query, true) == true }
        })
        list.adapter = FormBuilderAdapter(rows) { _, form -> call(onItemSelected, element, form) }
        label.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The search key's Enter (EnterKeyListener): the search runs now. */
    fun onEnterPressed(input: EditText, label: TextView, list: RecyclerView) = refreshSearchResults(input, label, list)

    /**
     * Shows the attachment image [fileName] (a local path or a URL) in [imageView] and puts it into
     * [holder] at [index] (ImageAttachmentBinder, once the holder is drawn).
     */
    fun bindAttachment(imageView: android.widget.ImageView, holder: LinearLayout, fileName: String, index: Int) {
        com.bumptech.glide.Glide.with(context).load(fileName).into(imageView)
        (imageView.parent as? android.view.ViewGroup)?.removeView(imageView)
        holder.addView(imageView, index.coerceIn(0, holder.childCount))
    }

    /**
     * The amount formatting CurrencyTextWatcher schedules once typing pauses (the job of kind 0 of
     * app/form/DelayedTaskRunnable, which stays out of the build): the field's text is written back
     * as ErrorMessages.formatNumberValue formats it ("1500000" -> "1.500.000"), an empty text as
     * "0.0", without re-entering [watcher], and the cursor goes to the end.
     */
    fun formatAmountLater(typed: android.text.Editable, field: EditText, watcher: android.text.TextWatcher, element: ElementDomainDao) = Runnable {
        try {
            if (!android.text.TextUtils.isEmpty(typed)) {
                field.removeTextChangedListener(watcher)
                val text = field.text.toString()
                field.setText(if (text.isEmpty()) "0.0" else session.ErrorMessages.formatNumberValue(text, element, true))
                if (!field.text.isNullOrEmpty()) field.setSelection(field.text.length)
                field.addTextChangedListener(watcher)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The map of a map element (the request form's name for [supportMapFragment]). */
    fun findMapFragment(element: ElementDomainDao) = supportMapFragment(element)

    /** Redraws [element] after its file changed (the request form's name for [refreshFileElement]). */
    fun refreshElement(element: ElementDomainDao) = refreshFileElement(element)

    /** Draws the form for a request in [status] (the detail screen's name for render). */
    fun setTicketStatus(status: Int, readOnlyResult: Boolean) = render(status, readOnlyResult)

    /** Shows the new file of an attachment element (the detail screen's name for refreshFileElement). */
    fun updateElement(element: ElementDomainDao) = refreshFileElement(element)

    /** Set by the data-source record screen: called after [render] with the record's attachments. */
    private var onShowResultPanel: ((List<AttachmentDomainDao>) -> Unit)? = null

    val formContext: Context get() = context
    val rootView: LinearLayout get() = containerView
    val userRole: Int get() = action
    val fragmentManager get() = explicitFragmentManager ?: fragment?.childFragmentManager

    /** The fragment manager a nested renderer was given (FormResultViewsBuilder), used before [fragment]'s. */
    private var explicitFragmentManager: androidx.fragment.app.FragmentManager? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var pendingRunnable: Runnable? = null

    /** The names the form's listeners (RadioChangeListener, GroupItemClickListener...) read. */
    @JvmField val layout: LinearLayout = containerView
    @JvmField val formBuilder: FormBuilderDomainDao = formData
    @JvmField val onAddGroupItem = Callback(onAddGroupItem)
    @JvmField val onElementAction = Callback(onElementAction)
    @JvmField val onElementSecondaryAction = Callback(onElementSecondaryAction)
    @JvmField val onFileSelected = Callback(onFileSelected)
    @JvmField val onElementUpdated = Callback(onElementUpdated)

    /** A screen callback of any arity, called by the listeners as `invoke(args...)`. */
    class Callback(private val fn: Function<*>?) {
        @Suppress("UNCHECKED_CAST")
        fun invoke(vararg args: Any?): Any? = when (args.size) {
            0 -> (fn as? Function0<Any?>)?.invoke()
            1 -> (fn as? Function1<Any?, Any?>)?.invoke(args[0])
            2 -> (fn as? Function2<Any?, Any?, Any?>)?.invoke(args[0], args[1])
            else -> (fn as? Function3<Any?, Any?, Any?, Any?>)?.invoke(args[0], args[1], args[2])
        }
    }

    /** Set by the screens after render: called with an element when its map is ready. */
    var onMapReady: ((ElementDomainDao) -> Unit)? = null

    /** Set by the group form: told about map elements as their maps come up. */
    var mapCallback: MapElementHandler? = null

    /** The element the screen last picked (the group detail's external-data pick). */
    private var selectedElement: ElementDomainDao? = null

    /** The ticket's status and whether the signed-in user created it (group detail). */
    var ticketStatus = 0
    var isByTicket = true

    fun setSelectedElement(element: ElementDomainDao?) {
        selectedElement = element
    }

    fun updateStatus(status: Int, byTicket: Boolean) {
        ticketStatus = status
        isByTicket = byTicket
    }

    /** The map fragment drawn for [element], if any. */
    fun supportMapFragment(element: ElementDomainDao): com.google.android.gms.maps.SupportMapFragment? =
        fragmentManager?.findFragmentByTag(FormBuilderConstants.supportMapFragmentKeyPrefix + element.elementId)
            as? com.google.android.gms.maps.SupportMapFragment

    /** Draws the form (the group form's first drawing) and hands every drawn map to [mapCallback]. */
    fun refreshMaps() {
        render()
        for (element in formData.elements + formData.officerElements) {
            supportMapFragment(element)?.getMapAsync { map -> mapCallback?.updateMap(map) }
        }
    }

    /** Puts [element] in place of the form's element with its id and draws it again where it stands. */
    fun updateElement(element: ElementDomainDao, changed: Boolean = false) {
        for (list in listOf(formData.elements, formData.officerElements)) {
            val index = list.indexOfFirst { it.elementId == element.elementId }
            if (index >= 0) list[index] = element
        }
        val old = containerView.findViewWithTag<View>(FormBuilderConstants.viewKeyPrefix + element.elementId) ?: return
        val parent = old.parent as? LinearLayout ?: return
        val position = parent.indexOfChild(old)
        parent.removeView(old)
        createElementLayout(this, element)?.let { parent.addView(it, position) }
    }

    fun saveElement(element: ElementDomainDao) = updateElement(element, false)

    /** [saveElement] under ElementSaveCoroutine's name. */
    fun save(element: ElementDomainDao) = saveElement(element)

    /** An element handed back with its answer (the data-source list's pick): put into the form and drawn again. */
    fun applyElementResult(element: ElementDomainDao) = updateElement(element, true)

    /** Puts an element loaded later (external data, SaveElementsLambda) into the drawn form. */
    fun addElement(element: ElementDomainDao) = updateElement(element)

    /** The editable layout of an element of a group item (AddOfficerElementViews). */
    @Suppress("UNUSED_PARAMETER")
    fun buildElementLayout(element: ElementDomainDao, elements: ArrayList<ElementDomainDao>, groupResults: ArrayList<FormBuilderDomainDao>): LinearLayout? =
        createElementLayout(this, element)

    /** The read-only row of an element of a group item (AddOfficerElementViews). */
    @Suppress("UNUSED_PARAMETER")
    fun addElementView(container: LinearLayout, element: ElementDomainDao, groupResults: ArrayList<FormBuilderDomainDao>) =
        appendElement(container, element, -1)

    /**
     * A group item handed back by the group form: [form] put at [position] of the list of the group
     * element whose sub-form is [formId] (appended when [position] is not in the list), or the
     * item at [position] removed when [form] is null.
     */
    /** [applyGroupResult] under the request detail's name (DetailRequestCallback mode 1). */
    fun render(formId: Int, form: FormBuilderDomainDao?, position: Int) = applyGroupResult(formId, form, position)

    fun applyGroupResult(formId: Int, form: FormBuilderDomainDao?, position: Int) {
        val element = (formData.elements + formData.officerElements)
            .firstOrNull { it.groupBuilder?.formId == formId } ?: return
        val items = element.groupBuilderResult
        when {
            form == null -> if (position in items.indices) items.removeAt(position)
            position in items.indices -> items[position] = form
            else -> items.add(form)
        }
        updateElement(element, true)
    }

    /** Draws the form's elements (as [renderFormLayout] picks them) into the container. */
    fun render() {
        containerView.removeAllViews()
        kotlinx.coroutines.runBlocking { renderFormLayout(this@FormBuilderFragment, containerView) }
        onShowResultPanel?.invoke(formData.elements.mapNotNull { it.attachmentDomainDao?.takeIf { a -> !a.filePath.isNullOrEmpty() } })
    }

    fun render(passData: String?, mode: Int) = render()
    fun render(passData: Int, mode: Int) = render()

    fun render(mode: Int, readOnlyResult: Boolean) = render()

    fun renderElements(elements: List<ElementDomainDao>) {
        for (element in elements) createElementLayout(this, element)?.let { containerView.addView(it) }
    }

    /** The read-only row of [element]: its title and the stored answer. */
    fun appendElement(layout: LinearLayout, element: ElementDomainDao, index: Int) {
        if (element.status != 1) return
        val row = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        row.addView(title(element))
        row.addView(TextView(context).apply {
            tag = FormBuilderConstants.getPrivaRaTextViewKey(element.elementId)
            text = element.elementResult?.rawValue ?: element.elementResult?.value ?: element.defaultValue ?: "-"
        })
        if (index < 0) layout.addView(row) else layout.addView(row, index)
    }

    fun elementCallback(element: ElementDomainDao, form: FormBuilderDomainDao) {
        call(elementCallbackFn, element, form)
    }

    fun openElement(element: ElementDomainDao) = call(onDetail, element)

    fun updateElementState(element: ElementDomainDao, changed: Boolean) {
        containerView.findViewWithTag<TextView>(FormBuilderConstants.getTitleKey(element))?.error = null
    }

    /** Shows the chosen file of an attachment element and tells the screen. */
    fun refreshFileElement(element: ElementDomainDao) {
        attachmentElements[element.elementId] = element
        containerView.findViewWithTag<TextView>(FormBuilderConstants.getWidgetKey(element))?.text =
            element.attachmentDomainDao?.fileName ?: element.attachmentDomainDao?.filePath ?: ""
        call(onElementUpdated, element)
    }

    /** Puts [filePath] into the attachment element [elementId] (after the screen's file pick). */
    fun setAttachment(elementId: Int, filePath: String?) {
        val element = attachmentElements[elementId] ?: return
        val attachment = element.attachmentDomainDao ?: AttachmentDomainDao().also { element.attachmentDomainDao = it }
        attachment.filePath = filePath
        attachment.fileName = filePath?.substringAfterLast('/')
        refreshFileElement(element)
    }

    /** Refills the dropdown of [element] with its active options behind the "----" entry. */
    fun refreshElementOptions(element: ElementDomainDao, clear: Boolean) {
        val spinner = containerView.findViewWithTag<Spinner>(FormBuilderConstants.getWidgetKey(element)) ?: return
        populateSpinner(spinner, element, !clear)
    }

    fun onDependentSelected(parent: ElementDomainDao, element: ElementDomainDao) = call(onOptionSelected, parent, element)

    fun populateSpinner(spinner: Spinner, element: ElementDomainDao, withOptions: Boolean) {
        val texts = ArrayList<String>()
        val active = element.options.filter { it.status == 1 }
        if (withOptions && active.isNotEmpty()) {
            texts.add("----")
            active.forEach { texts.add(it.text ?: "") }
        }
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, texts)
        element.elementResult?.value?.let { stored ->
            val position = active.indexOfFirst { it.value == stored }
            if (position >= 0) spinner.setSelection(position + 1)
        }
    }

    private fun title(element: ElementDomainDao): TextView = TextView(context).apply {
        tag = FormBuilderConstants.getTitleKey(element)
        text = if (element.presence == 1) "${element.label} *" else element.label
    }

    private fun call(fn: Any?, vararg args: Any?) {
        if (fn is Callback) { fn.invoke(*args); return }
        @Suppress("UNCHECKED_CAST")
        when (args.size) {
            0 -> (fn as? Function0<Any?>)?.invoke()
            1 -> (fn as? Function1<Any?, Any?>)?.invoke(args[0])
            2 -> (fn as? Function2<Any?, Any?, Any?>)?.invoke(args[0], args[1])
            else -> (fn as? Function3<Any?, Any?, Any?, Any?>)?.invoke(args[0], args[1], args[2])
        }
    }

    /** The editable widget of [element] under its title, or null for an inactive element. */
    private fun buildWidget(element: ElementDomainDao): View? {
        val key = FormBuilderConstants.getWidgetKey(element)
        val stored = element.elementResult?.value ?: element.defaultValue
        return when (element.type) {
            1, 2, 3 -> EditText(context).apply {
                tag = key
                inputType = when {
                    element.type == 3 -> InputType.TYPE_CLASS_NUMBER
                    element.type == 2 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    element.subType == 9 -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                    else -> InputType.TYPE_CLASS_TEXT
                }
                if (element.type == 3 && (element.subType == 7 || element.subType == 8)) {
                    keyListener = android.text.method.DigitsKeyListener.getInstance("0123456789.,")
                }
                setText(stored)
                // Clears the title's error on each edit; sub types 7 and 8 are formatted as amounts.
                val watcher = CurrencyTextWatcher(this@FormBuilderFragment, this, element, containerView)
                addTextChangedListener(watcher)
                setOnTouchListener(NumberFieldTouchListener(element, this, watcher))
                addTextChangedListener(object : android.text.TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) = Unit
                    override fun afterTextChanged(s: android.text.Editable?) = call(onTextChanged, element)
                })
            }
            7, 8 -> EditText(context).apply {
                tag = key
                isFocusable = false
                setText(stored)
                setOnClickListener { pickDateOrTime(this, element.type == 7) }
            }
            4 -> RadioGroup(context).apply {
                tag = key
                element.options.filter { it.status == 1 }.forEach { option ->
                    addView(RadioButton(context).apply {
                        id = View.generateViewId()
                        tag = FormBuilderConstants.getIndexedWidgetKey(element, option.optionId)
                        text = option.text
                        isChecked = option.value == stored
                    })
                }
                setOnCheckedChangeListener(RadioChangeListener(containerView, element, this@FormBuilderFragment))
            }
            5 -> LinearLayout(context).apply {
                tag = key
                orientation = LinearLayout.VERTICAL
                val checked = stored?.split(",")?.map { it.trim() } ?: emptyList()
                element.options.filter { it.status == 1 }.forEach { option ->
                    addView(CheckBox(context).apply {
                        tag = FormBuilderConstants.getIndexedWidgetKey(element, option.optionId)
                        text = option.text
                        isChecked = option.value in checked
                    })
                }
            }
            6, 19 -> Spinner(context).apply {
                tag = key
                populateSpinner(this, element, true)
                onItemSelectedListener = if (element.type == 19) {
                    DependentSpinnerListener(this, null, kotlin.jvm.internal.Ref.ObjectRef<ElementDomainDao>().also { it.element = element },
                        ArrayList(formData.elements + formData.officerElements), this@FormBuilderFragment)
                } else ClearErrorOnSelectListener(containerView, element)
            }
            9, 10 -> locationWithMap(element, Button(context).apply {
                tag = key
                text = element.label
                setOnClickListener { call(onElementAction, element) }
            })
            11, 13, 14 -> withPickedRecords(element, searchableList(RecyclerView(context).apply {
                tag = key
                layoutManager = LinearLayoutManager(context)
                adapter = FormBuilderAdapter(element.groupBuilderResult) { _, form -> call(onItemSelected, element, form) }
            }))
            12 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(RecyclerView(context).apply {
                    tag = key
                    layoutManager = LinearLayoutManager(context)
                    adapter = FormBuilderAdapter(element.groupBuilderResult) { _, form -> call(onItemSelected, element, form) }
                })
                addView(Button(context).apply {
                    text = "+ ${element.label}"
                    setOnClickListener(GroupItemClickListener(element, element.groupBuilderResult, this@FormBuilderFragment, 2))
                })
            }
            16 -> attachmentWithImage(element, TextView(context).apply {
                tag = key
                attachmentElements[element.elementId] = element
                text = element.attachmentDomainDao?.fileName ?: ""
                // Keeps the element under SELECTED_WIDGET_FILE_ELEMENT_DAO and hands it to onFileSelected.
                setOnClickListener(ElementActionClickListener(element, this@FormBuilderFragment, 5))
            })
            15, 17 -> TextView(context).apply {
                tag = FormBuilderConstants.getPrivaRaTextViewKey(element.elementId)
                text = stored
            }
            18 -> TextView(context).apply {
                tag = key
                text = stored ?: "0"
            }
            else -> null
        }
    }

    /** Date answers read "dd MMMM yyyy", times "HH:mm" (the request code re-formats both). */
    private fun pickDateOrTime(field: EditText, date: Boolean) {
        val now = Calendar.getInstance()
        if (date) {
            DatePickerDialog(context, { _, y, m, d ->
                now.set(y, m, d)
                field.setText(SimpleDateFormat("dd MMMM yyyy", Locale("id", "ID")).format(now.time))
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
        } else {
            TimePickerDialog(context, { _, h, min ->
                field.setText(String.format(Locale.US, "%02d:%02d", h, min))
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
        }
    }

    companion object {
        /** The attachment elements drawn last, by element id; the collector reads their files. */
        @JvmStatic
        val attachmentElements = HashMap<Int, ElementDomainDao>()

        @JvmStatic
        fun findAttachmentElement(element: ElementDomainDao): ElementDomainDao =
            attachmentElements[element.elementId] ?: element

        /** The title and widget of an active [element], or null when it is inactive. */
        @JvmStatic
        fun createElementLayout(builder: FormBuilderFragment, element: ElementDomainDao): LinearLayout? {
            if (element.status != 1) return null
            val widget = builder.buildWidget(element) ?: return null
            return LinearLayout(builder.context).apply {
                orientation = LinearLayout.VERTICAL
                tag = FormBuilderConstants.viewKeyPrefix + element.elementId
                addView(builder.title(element))
                addView(widget)
            }
        }

        @JvmStatic
        fun createSectionTitle(builder: FormBuilderFragment, text: String, bold: Boolean, size: Int): TextView =
            TextView(builder.context).apply {
                this.text = text
                textSize = size.toFloat()
                if (bold) setTypeface(typeface, android.graphics.Typeface.BOLD)
            }

        /** A copy of [element] that shares nothing with it (JSON round trip). */
        @JvmStatic
        fun deepCopyElement(element: ElementDomainDao): ElementDomainDao =
            ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(element), ElementDomainDao::class.java)

        @JvmStatic
        fun copyElement(element: ElementDomainDao): ElementDomainDao = deepCopyElement(element)

        @JvmStatic
        fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
