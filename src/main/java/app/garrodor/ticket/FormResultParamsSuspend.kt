/*
 * Turns each element result of a form result into indexed text fields element_id[i], value[i] and
 * presence[i] in paramMap, and for most types into a question and answer pair in rawResults. Type
 * 7 dates and type 8 times are reformatted first, then
 * ElementResultFormatter.formatAttachmentValue adjusts the value. Types 9 and 10 get fields but no
 * answer, type 16 answers only whether a file is present, and type 17 parses rawValue as a JSON
 * list and converts it to text. Both isGrup branches run the same steps and differ only in the
 * type 17 conversion.
 */
package app.garrodor.ticket

import app.ticket.TicketApiConstants
import com.valdevel.core.ValdevelApp
import com.valdevel.data_form_builder.data.FormBuilderResultDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_form_builder.data.RawResultDomainDao
import coroutine.CoroutineLauncher
import app.resources.StringResources as FormStringIds
import okhttp3.RequestBody
import java.util.HashMap

internal class FormResultParamsSuspend(
    private val resultDao: FormBuilderResultDomainDao,
    private val paramMap: HashMap<String, RequestBody>,
    private val rawResults: ArrayList<RawResultDomainDao>
) {
    suspend operator fun invoke() {
        // The index is the position in elementResults, so every field of one result shares it. For
        // example, the third result fills element_id[2], value[2] and presence[2].
        for (index in 0 until resultDao.elementResults.size) {
            val elementResult = resultDao.elementResults[index]
            var value: String? = elementResult.value

            // element types 7 and 8 are sent in another format
            value = when (elementResult.type) {
                // Date values go from DATE_FORMAT_LONG to DATE_FORMAT_ISO; type 8 below goes from
                // TIME_FORMAT_SHORT to TIME_FORMAT_LONG.
                7 -> {
                    TicketApiConstants.reformatDate(
                        value,
                        TicketApiConstants.DATE_FORMAT_LONG,
                        TicketApiConstants.DATE_FORMAT_ISO
                    )
                }
                8 -> {
                    TicketApiConstants.reformatDate(
                        value,
                        TicketApiConstants.TIME_FORMAT_SHORT,
                        TicketApiConstants.TIME_FORMAT_LONG
                    )
                }
                else -> {
                    value
                }
            }
            // Group results parse type 17 as List<*> and convert it with FormResultsTextLambda.
            // The else branch parses ArrayList<FormBuilderResultDao> and uses
            // FormResultsTextAppender.
            if (elementResult.isGrup) {
                value = ElementResultFormatter.formatAttachmentValue(
                    value,
                    elementResult
                )
                paramMap["element_id[${index}]"] =
                    TicketApiConstants.intToTextBody(elementResult.elementId)
                paramMap["value[${index}]"] = TicketApiConstants.createTextBody(value)
                paramMap["presence[${index}]"] =
                    TicketApiConstants.intToTextBody(elementResult.presence)

                // Types 9 and 10 are still sent in paramMap but add nothing to rawResults.
                if (elementResult.type != 10 && elementResult.type != 9) {
                    if (elementResult.type == 16) {
                        // The answer is an empty string for an empty value and otherwise the
                        // localized contains_file text, never the file value itself.
                        rawResults.add(
                            RawResultDomainDao(
                                elementResult.question,
                                if (value == "") "" else ValdevelApp.context.getString(
                                    FormStringIds.contains_file
                                )
                            )
                        )
                    } else if (elementResult.type == 17) {
                        try {
                            var text = ""
                            val listType = FormResultListTypeToken().type
                            val dao = ValdevelApp.gson.fromJson<List<*>>(elementResult.rawValue, listType)
                            // A null parse result, as Gson gives for a null or empty rawValue,
                            // adds no answer for this element.
                            if (dao != null){

                                // The text variable starts empty and takes whatever string the
                                // conversion hands to the callback. The answer added below reads
                                // it after execute returns.
                                CoroutineLauncher.execute {
                                    FormResultsTextLambda(
                                        dao, {
                                        text = it
                                    }
                                    ).invoke()
                                }

                                rawResults.add(RawResultDomainDao(elementResult.question, text))
                            }
                        } catch (e: Exception) {
                            // A parse failure only prints the trace. The element's paramMap fields
                            // are already set, it gets no answer, and the loop goes on.
                            e.printStackTrace()
                        }
                    } else {
                        // Other types answer with rawValue, not the reformatted value sent in
                        // paramMap.
                        rawResults.add(
                            RawResultDomainDao(
                                elementResult.question,
                                elementResult.rawValue
                            )
                        )
                    }
                }
            } else {
                // Non-group results go through the same formatting and the same three indexed
                // fields as the group branch.
                value = ElementResultFormatter.formatAttachmentValue(
                    value,
                    elementResult
                )

                paramMap["element_id[${index}]"] =
                    TicketApiConstants.intToTextBody(elementResult.elementId)
                paramMap["value[${index}]"] = TicketApiConstants.createTextBody(value)
                paramMap["presence[${index}]"] =
                    TicketApiConstants.intToTextBody(elementResult.presence)

                if (elementResult.type != 10 && elementResult.type != 9) {
                    if (elementResult.type == 16) {
                        rawResults.add(
                            RawResultDomainDao(
                                elementResult.question,
                                if (value == "") "" else ValdevelApp.context.getString(
                                    FormStringIds.contains_file
                                )
                            )
                        )
                    } else if (elementResult.type == 17) {
                        try {
                            var text = ""
                            val listType = FormResultListTypeToken().type
                            val resultList = ValdevelApp.gson.fromJson<ArrayList<FormBuilderResultDao>>(
                                elementResult.rawValue,
                                listType
                            )
                            // Same null and failure handling as the group branch above.
                            if(resultList != null){
                                CoroutineLauncher.execute {
                                    FormResultsTextAppender(
                                        resultList, {
                                            text = it
                                        }
                                    ).invoke()
                                }

                                rawResults.add(
                                    RawResultDomainDao(
                                        elementResult.question,
                                        text
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        rawResults.add(
                            RawResultDomainDao(
                                elementResult.question,
                                elementResult.rawValue
                            )
                        )
                    }
                }
            }
        }
    }
}
