/*
 * Converts server form data (FormBuilderDao, ElementDao, OptionDao) into domain objects, and turns
 * stored element answers into display values, scores and a text summary. mapFormToDomain builds
 * the form and, for each element, calls mapOptions and mapGroupElementToForm, so a group element
 * carries its own nested form. Both form builders split elements into elements and officerElements
 * by whether an element has authorization entries. mapElementResult formats an answer by element
 * type, uses resolveAttachmentFile for file answers, turns selected option values into labels and
 * sums scores. buildResultSummary then appends one "question : answer" line to a running summary,
 * reading PreferenceStore and the app context on each call.
 */
package app.formresult

import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.data_form_builder.data.ElementAuthorizationDao
import com.valdevel.data_form_builder.data.ElementDao
import com.valdevel.data_form_builder.data.ElementResultDao
import com.valdevel.data_form_builder.data.FormBuilderDao
import com.valdevel.data_form_builder.data.OptionDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import app.config.PreferenceStore
import kotlinx.coroutines.runBlocking
import app.download.FileUtils
import resources.R
import session.ErrorMessages
import text.StringUtils
import app.ticket.TicketApiConstants
import java.io.File
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class FormResultMapper {

    companion object {
        /**
         * Builds a sub-form from a group element's children, or returns null when the group has
         * none; mapFormToDomain calls this for every element, so an ordinary element gets a null
         * groupBuilder.
         */
        @Suppress("ProtectedInFinal", "Unused")
        fun mapGroupElementToForm(formBuilderDao: FormBuilderDao, groupElement: ElementDao): FormBuilderDomainDao? {
            val isEmpty = groupElement.groupElements.isEmpty()
            var newForm: FormBuilderDomainDao? = null
            if (!isEmpty) {
                newForm = FormBuilderDomainDao()
                newForm.formId = groupElement.elementId
                newForm.name = groupElement.name
                newForm.title = groupElement.label
                newForm.description = groupElement.description
                newForm.status = groupElement.status
                // The sub-form takes its node-edit settings from the enclosing form, because the
                // group element carries none of its own.
                newForm.nodeEditableElementIds = formBuilderDao.nodeEditableElementIds
                newForm.nodeUnauthElementAction = formBuilderDao.nodeUnauthElementAction
                val elementDomainDaoList: MutableList<ElementDomainDao> = ArrayList()
                val groupElements: ArrayList<ElementDao> = groupElement.groupElements
                val elementAuthorization: ArrayList<ElementAuthorizationDao> = groupElement.elementAuthorization
                val resultList: MutableList<ElementDomainDao> = ArrayList()
                runBlocking {
                    for (elementDao in groupElements) {
                        val elementDomainDao = ElementDomainDao()
                        elementDomainDao.elementId = elementDao.elementId
                        elementDomainDao.name = elementDao.name
                        elementDomainDao.label = elementDao.label
                        elementDomainDao.description = elementDao.description
                        elementDomainDao.type = elementDao.type
                        elementDomainDao.subType = elementDao.subType
                        elementDomainDao.status = elementDao.status
                        elementDomainDao.options = mapOptions(elementDao.options)
                        // children without their own authorization inherit the group's
                        elementDomainDao.elementAuthorization =
                            if (elementDao.elementAuthorization.isEmpty()) elementAuthorization else elementDao.elementAuthorization
                        resultList.add(elementDomainDao)
                    }
                }
                elementDomainDaoList.addAll(resultList)
                // The split follows the inherited authorization, so once the group has any entry
                // every child lands in officerElements. For example, a group with [A], child1 with
                // none and child2 with [B] puts both children in officerElements and leaves
                // elements empty.
                newForm.elements = ArrayList(elementDomainDaoList.filter { it.elementAuthorization.size == 0 })
                newForm.officerElements = ArrayList(elementDomainDaoList.filter { it.elementAuthorization.size > 0 })
            }
            return newForm
        }

        /** The server's options of an element as the form's choices. */
        private fun mapOptions(options: List<OptionDao>) =
            ArrayList(options.map { OptionDomainDao(it.optionId, it.value, it.text, it.orderNumber, it.status, it.nilai) })

        /**
         * Maps a whole form. Unlike the group mapping, each element keeps only its own
         * authorization list, and nothing is inherited here.
         */
        @Suppress("ProtectedInFinal", "Unused")
        @JvmStatic
        fun mapFormToDomain(formBuilderDao: FormBuilderDao): FormBuilderDomainDao {
            val newForm = FormBuilderDomainDao()
            newForm.formId = formBuilderDao.formId
            newForm.name = formBuilderDao.name
            newForm.title = formBuilderDao.title
            newForm.description = formBuilderDao.description
            newForm.status = formBuilderDao.status
            val elementDomainDaoList: MutableList<ElementDomainDao> = ArrayList()
            val elementDaoList = formBuilderDao.elements
            val resultList: MutableList<ElementDomainDao> = ArrayList()
            // Set when any element is a favourite, so the list is re-sorted only in that case and
            // otherwise keeps server order.
            var hasFavoriteMarked = false
            runBlocking {
                for (elementDao in elementDaoList) {
                    val elementDomainDao = ElementDomainDao()
                    elementDomainDao.elementId = elementDao.elementId
                    elementDomainDao.name = elementDao.name
                    elementDomainDao.label = elementDao.label
                    elementDomainDao.description = elementDao.description
                    elementDomainDao.type = elementDao.type
                    elementDomainDao.subType = elementDao.subType
                    elementDomainDao.isFavorite = elementDao.isFavorite
                    // status (1 = active) decides whether the element is drawn; without it no
                    // element of the form would show.
                    elementDomainDao.status = elementDao.status
                    elementDomainDao.elementAuthorization = elementDao.elementAuthorization
                    // its choices, and for a group element its sub-form (the group's own elements)
                    elementDomainDao.options = mapOptions(elementDao.options)
                    // Null for any element without group children, see mapGroupElementToForm.
                    elementDomainDao.groupBuilder = mapGroupElementToForm(formBuilderDao, elementDao)
                    // the element's rules: mandatory flag, place (a total sums the choices above it), lengths, default
                    elementDomainDao.presence = elementDao.presence
                    elementDomainDao.sortOrder = elementDao.sortOrder
                    elementDomainDao.minimumLength = elementDao.minimumLength
                    elementDomainDao.maximumLength = elementDao.maximumLength
                    elementDomainDao.defaultValue = elementDao.defaultValue
                    if (elementDomainDao.isFavorite) {
                        hasFavoriteMarked = true
                    }
                    resultList.add(elementDomainDao)
                }
            }
            // favourites are listed first once any element is marked
            elementDomainDaoList.addAll(
                if (hasFavoriteMarked) resultList.sortedWith(
                    Comparator<ElementDomainDao> { first, second -> second.isFavorite.compareTo(first.isFavorite) }
                ) else resultList
            )
            // sortedWith is stable and compares second to first, so true comes before false while
            // both halves keep their server order, and filter keeps that order too. For example,
            // [a, b*, c, d*] becomes [b*, d*, a, c] before the split.
            newForm.elements = ArrayList(elementDomainDaoList.filter { it.elementAuthorization.size == 0 })
            newForm.officerElements = ArrayList(elementDomainDaoList.filter { it.elementAuthorization.size > 0 })
            newForm.createdBy = formBuilderDao.createdBy
            newForm.createdAt = formBuilderDao.createdAt
            newForm.updatedBy = formBuilderDao.updatedBy
            newForm.updatedAt = formBuilderDao.updatedAt
            newForm.nodeEditableElementIds = formBuilderDao.nodeEditableElementIds
            newForm.nodeUnauthElementAction = formBuilderDao.nodeUnauthElementAction
            return newForm
        }

        /**
         * Builds the result object for one element's stored answer. The domain element may be
         * null; when given, it overrides elementDao's type and supplies options that elementDao
         * lacks. This mutates the elementDao passed in.
         */
        @Suppress("ProtectedInFinal", "Unused")
        @JvmStatic
        fun mapElementResult(elementDao: ElementDao, elementDomainDao: ElementDomainDao?): ElementResultDomainDao {
            val optionDaoList: MutableList<OptionDomainDao> = ArrayList()
            if (elementDomainDao != null) {
                // Written back into the caller's elementDao, so every type check below sees the
                // domain type.
                elementDao.type = elementDomainDao.type
                optionDaoList.addAll(elementDomainDao.options)
            }
            val newElementResultDomainDao = ElementResultDomainDao()
            // The result's elementId is the stored result id when one exists and is non-zero, else
            // the element's own id. For example, result id 57 gives 57, and no result gives the
            // element id.
            val key = elementDao.elementResult?.id ?: 0
            val resultKey = key
            newElementResultDomainDao.question = elementDao.label
            newElementResultDomainDao.elementId = if (resultKey == 0) elementDao.elementId else resultKey
            val elementResult: ElementResultDao? = elementDao.elementResult
            if (elementResult != null) {
                newElementResultDomainDao.elementResultId = elementResult.id
                newElementResultDomainDao.value = elementResult.value
                // rawValue starts as the unformatted stored text. It is later replaced by option
                // labels or attachment JSON.
                newElementResultDomainDao.rawValue = newElementResultDomainDao.value
                var value = elementResult.value
                if (value != null) {
                    try {
                        // A type 7 answer is read as yyyy-MM-dd and rewritten as "dd MMMM yyyy" in
                        // the id-ID locale, so the month appears as a name. If parsing fails, the
                        // original text is kept.
                        if (elementDao.type == 7) {
                            val locale = Locale("id", "ID")
                            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
                            try {
                                val date = format.parse(value)
                                value = SimpleDateFormat("dd MMMM yyyy", locale).format(date)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                            newElementResultDomainDao.value = value
                        } else if (elementDao.type == 8) {
                            val locale = Locale("id", "ID")
                            val format: DateFormat = SimpleDateFormat("HH:mm:ss", locale)
                            try {
                                val date = format.parse(value)
                                value = SimpleDateFormat("HH:mm", locale).format(date)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                            newElementResultDomainDao.value = value
                        } else if (elementDao.type == 3 && elementDao.subType == 8) {
                            newElementResultDomainDao.value = value
                        } else if (elementDao.type == 16 && !StringUtils.contains(value, "/", false) &&
                            StringUtils.contains(value, ".", false) && !StringUtils.contains(value, ";", false) &&
                            elementDomainDao != null
                        ) {
                            // A type 16 answer that looks like a bare file name (a dot, but no
                            // slash or semicolon) fills the domain element's attachment object in
                            // place, and that object as JSON replaces both value and rawValue.
                            // buildResultSummary later checks this JSON for a null FilePath.
                            try {
                                val attachmentDao = elementDomainDao.attachmentDomainDao
                                if (attachmentDao != null) {
                                    AttachmentDomainDao()
                                    resolveAttachmentFile(value, elementResult.id, attachmentDao)
                                    val json = ValdevelApp.jsonMapper.toJson(attachmentDao)
                                    newElementResultDomainDao.value = json
                                    newElementResultDomainDao.rawValue = json
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // This is the possibly reformatted value, which the option and score logic below works
            // on.
            var value = newElementResultDomainDao.value
            // If elementDao has no options but the domain element has, they are copied into
            // elementDao.options, which the caller will then see, so that the label lookup below
            // can run.
            if (elementDao.options.size == 0 && optionDaoList.size > 0) {
                val tempList = ArrayList<OptionDao>(optionDaoList.size)
                for (selectorDomainDao in optionDaoList) {
                    val selectorDao = OptionDao(selectorDomainDao.optionId, selectorDomainDao.value, selectorDomainDao.text, selectorDomainDao.orderNumber, selectorDomainDao.status, selectorDomainDao.nilai)
                    tempList.add(selectorDao)
                }
                elementDao.options.addAll(tempList)
            }
            // The answer is split on commas and each option whose value matches a piece exactly is
            // selected, in option-list order. For example, options 1 "Yes", 2 "No" and 3 "Maybe"
            // with the answer "3,1" select [1, 3], giving the labels "Yes, Maybe" and the values
            // "1,3".
            if (elementDao.options.size > 0) {
                val canditates: MutableList<String> = ArrayList()
                if (!TextUtils.isEmpty(value)) {
                    if (StringUtils.contains(value!!, ",", false)) {
                        val strValues = StringUtils.split(value, arrayOf(","))
                        canditates.addAll(strValues)
                    } else {
                        canditates.add(value)
                    }
                }
                val results: MutableList<OptionDao> = ArrayList()
                for (selectorDao in elementDao.options) {
                    // String concatenation turns a null option value into "null", so such an
                    // option matches only the candidate "null".
                    if (canditates.contains("" + selectorDao.value)) {
                        results.add(selectorDao)
                    }
                }
                val labelList = ArrayList<String?>(results.size)
                for (selectorDao in results) {
                    labelList.add(selectorDao.text)
                }
                val labels = labelList.joinToString(", ")
                val valueList = ArrayList<String?>(results.size)
                for (selectorDao in results) {
                    valueList.add(selectorDao.value)
                }
                val values = valueList.joinToString(",")
                // rawValue now shows the labels, so an answer matching no option leaves rawValue
                // empty.
                newElementResultDomainDao.rawValue = labels
                var score: String? = null
                if (elementDomainDao != null) {
                    // For type 3 the score is the joined selected values. For types 4, 5 and 6 it
                    // is the sum of nilai over the domain options whose value was selected: values
                    // "1,3" with nilai 2 and 5 give "7". With nothing selected, values is "", and
                    // the sum is "0" unless an option's value is "". Other types get a null score,
                    // and nilai stays unset when no domain element is given.
                    if (elementDomainDao.type == 3) {
                        score = values
                    } else if (elementDomainDao.type == 4 ||
                        elementDomainDao.type == 5 ||
                        elementDomainDao.type == 6
                    ) {
                        val selecteds: MutableList<String> = ArrayList()
                        if (StringUtils.contains(values, ",", false)) {
                            val multiResults = StringUtils.split(values, arrayOf(","))
                            selecteds.addAll(multiResults)
                        } else {
                            selecteds.add(values)
                        }
                        var tempScore = BigDecimal.valueOf(0L)
                        runBlocking {
                            for (dao in elementDomainDao.options) {
                                if (selecteds.contains(dao.value)) tempScore = tempScore.add(dao.nilai)
                            }
                        }
                        score = "" + tempScore
                    }
                    newElementResultDomainDao.nilai = score
                }
            } else {
                // Without options, nilai is null for an empty answer, the answer text itself for
                // type 3, and null for any type outside 3 to 6.
                if (TextUtils.isEmpty(value)) {
                    value = null
                } else if (elementDao.type != 3) {
                    if (elementDao.type == 4 || elementDao.type == 5 || elementDao.type == 6) {
                        val selecteds: MutableList<String> = ArrayList()
                        if (StringUtils.contains(value!!, ",", false)) {
                            val multiResults = StringUtils.split(value, arrayOf(","))
                            selecteds.addAll(multiResults)
                        } else {
                            selecteds.add(value)
                        }
                        var score = BigDecimal.valueOf(0L)
                        runBlocking {
                            for (dao in elementDao.options) {
                                if (selecteds.contains(dao.value)) score = score.add(dao.nilai)
                            }
                        }
                        value = "" + score
                    } else {
                        value = null
                    }
                }
                newElementResultDomainDao.nilai = value
            }
            return newElementResultDomainDao
        }

        /**
         * Fills attachmentDao in place from a stored answer, in one of three ways. A value with a
         * semicolon is a server path: its first segment, without a leading slash, is added to the
         * base address. A value already holding the base address is used as it is. Anything else
         * stays a path, and a bare file name may be swapped for a local file. Any exception is
         * caught and printed, which leaves the fields set so far.
         */
        @Suppress("ProtectedInFinal", "Unused")
        @JvmStatic
        fun resolveAttachmentFile(resultValue: String, elementResultId: Int, attachmentDao: AttachmentDomainDao) {
            try {
                if (StringUtils.contains(resultValue, ";", false)) {
                    // For example, "/docs/a.pdf;extra" gives "docs/a.pdf", and the base address
                    // must end in a slash for the joined path to be well formed.
                    var temp = StringUtils.split(resultValue, arrayOf(";")).first()
                    if (temp.first() == '/') {
                        temp = temp.substring(1)
                    }
                    attachmentDao.attachmentId = elementResultId
                    var basedUrl = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
                    // When no base address is stored in preferences, a built-in address is used
                    // instead.
                    if (TextUtils.isEmpty(basedUrl)) basedUrl = when {
                        "prod" == "dev" -> {
                            "https://testapi.service.example/"
                        }
                        "prod" == "demo" -> {
                            "https://demo.api.service.example/"
                        }
                        else -> {
                            "https://api.service.example/"
                        }
                    }
                    attachmentDao.filePath = basedUrl + temp
                    // sendStatus is set to 1 only for server addresses; the local branch leaves it
                    // untouched.
                    attachmentDao.sendStatus = 1
                } else {
                    var basedUrl = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
                    if (TextUtils.isEmpty(basedUrl)) basedUrl = when {
                        "prod" == "dev" -> {
                            "https://testapi.service.example/"
                        }
                        "prod" == "demo" -> {
                            "https://demo.api.service.example/"
                        }
                        else -> {
                            "https://api.service.example/"
                        }
                    }
                    // An answer that already contains the base address is taken as a full address,
                    // so it is not prefixed again.
                    if (StringUtils.contains(resultValue, basedUrl!!, false)) {
                        attachmentDao.attachmentId = elementResultId
                        attachmentDao.filePath = resultValue
                        attachmentDao.sendStatus = 1
                    } else {
                        // Set first so that the raw name remains the path when no local copy is
                        // found.
                        attachmentDao.filePath = resultValue
                        // a bare file name points to a locally stored copy
                        if (!StringUtils.contains(resultValue, "/", false) && StringUtils.contains(resultValue, ".", false) && !StringUtils.contains(resultValue, ";", false)) {
                            try {
                                attachmentDao.attachmentId = elementResultId
                                // Image files are looked up in the app's external "FENDADOR"
                                // directory. Other files are looked up in the documents cache
                                // directory.
                                if (FileUtils.isImageFile(resultValue)) {
                                    // getExternalFilesDir returns null when shared storage is
                                    // unavailable. The path then stays the bare name.
                                    val imageFile = ValdevelApp.context!!.getExternalFilesDir("FENDADOR")
                                    if (imageFile != null) {
                                        val file = imageFile.absolutePath + "/" + resultValue
                                        if (File(file).exists()) {
                                            attachmentDao.filePath = file
                                        }
                                    }
                                } else {
                                    // The path is replaced only if the file exists, so a missing
                                    // cache copy leaves the bare name in place.
                                    val file = FileUtils.getDocumentsCacheDir(ValdevelApp.context!!).absolutePath + "/" + resultValue
                                    if (File(file).exists()) {
                                        attachmentDao.filePath = file
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Appends "question : answer" to summaryResult, separating entries with a newline, or
         * returns summaryResult unchanged when the entry is skipped. The type used is the domain
         * element's when the result's own type is 0 and an element is given.
         */
        @Suppress("ProtectedInFinal", "Unused")
        @JvmStatic
        fun buildResultSummary(elementDomain: ElementDomainDao?, resultDomain: ElementResultDomainDao, summaryResult: String?): String? {
            val label =
                if (elementDomain != null && resultDomain.type == 0) elementDomain.type else resultDomain.type
            val question = resultDomain.question
            var value = resultDomain.rawValue
            var result = summaryResult
            var defaultKeyResult = "-"
            if (label == 16) {
                // When the SHOW_EMPTY_DESCRIPTION_KEY preference is non-empty, entries with empty
                // answers are left out. Otherwise they are listed with "-".
                if (TextUtils.isEmpty(PreferenceStore.getString(TicketApiConstants.SHOW_EMPTY_DESCRIPTION_KEY)) || !TextUtils.isEmpty(value)) {
                    // A file answer shows the "contains file" text only if its JSON has a
                    // FilePath. An attachment whose FilePath serialised as null shows "-".
                    if (!TextUtils.isEmpty(value) && value != null && value.length != 0 &&
                        !StringUtils.contains(value, "\"FilePath\":null", false)
                    ) {
                        defaultKeyResult = ValdevelApp.context!!.getString(R.string.contains_file)
                    }
                    result = if (TextUtils.isEmpty(result)) "$question : $defaultKeyResult" else result + "\n" + question + " : " + defaultKeyResult
                }
            } else if (label != 10 && label != 9 && !StringUtils.contains(value, "\"lat\"", false)) {
                if (label != 15) {
                    // String concatenation turns a null answer into "null", which contains no
                    // link, so it takes the text branch. There TextUtils.isEmpty(null) is true and
                    // the answer becomes "-".
                    val text = "" + value
                    if (!StringUtils.contains(text.lowercase(Locale.ROOT), "http://", false) &&
                        !StringUtils.contains(("" + value).lowercase(Locale.ROOT), "https://", false)
                    ) {
                        // The function returns at once, so in this branch the summary is returned
                        // unchanged when empty answers are hidden.
                        if (!TextUtils.isEmpty(PreferenceStore.getString(TicketApiConstants.SHOW_EMPTY_DESCRIPTION_KEY)) && TextUtils.isEmpty(value)) return result
                        if (TextUtils.isEmpty(value)) value = "-"
                        if (TextUtils.isEmpty(result)) {
                            // Type 3 answers with subType 7 or 8 are formatted by
                            // ErrorMessages.formatNumberValue. For example, a summary "A : x",
                            // question "B" and answer "y" give "A : x\nB : y".
                            result = "$question : " +
                                    (if (elementDomain != null && elementDomain.type == 3 && (elementDomain.subType == 8 || elementDomain.subType == 7)) ErrorMessages.formatNumberValue(value!!, elementDomain, false) else value)
                            return result
                        }
                        result = result + "\n" + question + " : " +
                                (if (elementDomain != null && elementDomain.type == 3 && (elementDomain.subType == 8 || elementDomain.subType == 7)) ErrorMessages.formatNumberValue(value!!, elementDomain, false) else value)
                        return result
                    }
                }
                // links are only reported as available
                if (TextUtils.isEmpty(PreferenceStore.getString(TicketApiConstants.SHOW_EMPTY_DESCRIPTION_KEY)) || !TextUtils.isEmpty(value)) {
                    if (!TextUtils.isEmpty(value)) defaultKeyResult = ValdevelApp.context!!.getString(R.string.available)
                    result = if (TextUtils.isEmpty(result)) "$question : $defaultKeyResult" else result + "\n" + question + " : " + defaultKeyResult
                }
            } else if (TextUtils.isEmpty(PreferenceStore.getString(TicketApiConstants.SHOW_EMPTY_DESCRIPTION_KEY)) || !TextUtils.isEmpty(value)) {
                // Types 9 and 10, or any answer containing "lat", are shown as the "contains
                // location" text rather than as coordinates.
                if (!TextUtils.isEmpty(value)) defaultKeyResult = ValdevelApp.context!!.getString(R.string.contains_location)
                result = if (TextUtils.isEmpty(result)) "$question : $defaultKeyResult" else result + "\n" + question + " : " + defaultKeyResult
            }
            // Reached when the answer was a file, link or location, or was skipped as empty; the
            // text branch returns earlier.
            return result
        }
    }
}
