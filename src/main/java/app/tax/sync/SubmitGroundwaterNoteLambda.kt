/*
 * Builds one request from the constructor's inputs and posts it. The base URL comes from a stored
 * preference, or from a fallback when the preference is empty. Each survey and each attachment is
 * copied into the form the request uses, and all parts go into a single map that is sent with the
 * stored user token as headers. Nothing is kept between calls: every value is read or built inside
 * invoke. Success carries the data parsed from the reply, and every other outcome, including
 * caught exceptions, becomes a Failure with a filtered message.
 */
package app.tax.sync

import android.text.TextUtils
import app.base.R
import app.config.PreferenceStore
import messages.ErrorMessages
import result.ApiResult as Result
import app.service.SymeVioRepositoryHolder2
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WaterMeterSurveyDataDomainDao
import com.valdevel.domain_tax_smartgov.data.valueIfIncluded
import com.google.android.play.core.assetpacks.MapConverter
import com.google.gson.Gson
import java.math.BigDecimal
import java.util.Calendar

/**
 * Posts the groundwater calculation note for one tax object: rebuilt meter readings, totals and
 * attachment details. The reply is mapped the same way as in CheckSolmeDorVerifLambda.
 */
internal class SubmitGroundwaterNoteLambda(
    private val repository: SymeVioRepositoryHolder2,
    private val kabupatenKotaId: Int,
    private val identitasObjekPajak: String,
    private val tiketKategoriId: Int,
    private val idObjekPajak: Int,
    private val waterMeterSurveys: List<WaterMeterSurveyDataDomainDao>,
    private val totalNilaiPengenaan: BigDecimal?,
    private val totalNilaiKetetapan: BigDecimal?,
    private val attachments: List<TaxAttachmentDomainDao>
) {
    /**
     * The request map is built before the try, so an exception while building it is not caught
     * here and reaches the caller.
     */
    suspend operator fun invoke(): Result<*> {
        val fendadorApi = repository.dataSource
        var fendadorApiBaseUrl = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        // isEmpty covers both a missing and an empty stored value. The stored URL is used as it
        // is, so it must end with "/" for the path appended below to join correctly.
        if (TextUtils.isEmpty(fendadorApiBaseUrl)) {
            // buildFlavor is fixed to "prod", so the when always takes its else branch.
            val buildFlavor = "prod"
            fendadorApiBaseUrl = when (buildFlavor) {
                "dev" -> "https://testapi.revenue.example/"
                "demo" -> "https://demo.api.revenue.example/"
                else -> "https://api.revenue.example/"
            }
        }

        // Example: with kabupatenKotaId 12 the URL ends in
        // "kabupaten-kota/12/pelaporan-notahitung-air-tanah".
        val baseUrlComplete =
            "${fendadorApiBaseUrl}api/v2/revenue/tax/kabupaten-kota/$kabupatenKotaId/pelaporan-notahitung-air-tanah"

        // map keeps list order, so modifiedSurveys[i] is the copy of waterMeterSurveys[i]; the
        // flag copy below depends on that pairing, because the constructor calls here do not pass
        // included.
        val modifiedSurveys = waterMeterSurveys.map { survey ->
            when (survey) {
                is WaterMeterSurveyDataDomainDao.WithMeteran -> {

                    // The current-reading timestamp is set from the device clock at submit time
                    // for every metered survey, included or not; the other readings pass through
                    // valueIfIncluded.
                    WaterMeterSurveyDataDomainDao.WithMeteran(
                        idWaterMeter = survey.idWaterMeter,
                        kodeWaterMeter = survey.kodeWaterMeter,
                        nilaiMeterSebelum = valueIfIncluded(survey, survey.nilaiMeterSebelum),
                        nilaiMeterSekarang = valueIfIncluded(survey, survey.nilaiMeterSekarang),
                        pemakaianTambahan = valueIfIncluded(survey, survey.pemakaianTambahan),
                        timestampPencatatanSekarang = Calendar.getInstance().timeInMillis,
                        penggunaanAir = valueIfIncluded(survey, survey.penggunaanAir)
                    )
                }

                is WaterMeterSurveyDataDomainDao.WithoutMeteran -> {

                    // For surveys without a meter, units and timestamps fall back to zero when the
                    // survey is excluded or the value is null.
                    WaterMeterSurveyDataDomainDao.WithoutMeteran(
                        idWaterMeter = survey.idWaterMeter,
                        kodeWaterMeter = survey.kodeWaterMeter,
                        nilaiMeterSebelum = valueIfIncluded(survey, survey.nilaiMeterSebelum),
                        waktu = valueIfIncluded(survey, survey.waktu),
                        debit = valueIfIncluded(survey, survey.debit),

                        satuanDebitVolume = run {
                            val satuanDebitVolume = survey.satuanDebitVolume
                            // Example: included with satuanDebitVolume 3 gives 3; excluded, or
                            // included with null, gives 0.
                            if (survey.included && satuanDebitVolume != null) satuanDebitVolume.toInt() else 0
                        },

                        satuanDebitWaktu = run {
                            val satuanDebitWaktu = survey.satuanDebitWaktu
                            if (survey.included && satuanDebitWaktu != null) satuanDebitWaktu.toInt() else 0
                        },

                        timestampPencatatanSebelum = run {
                            val timestampPencatatanSebelum = survey.timestampPencatatanSebelum

                            // Same rule as the units, with 0L as the fallback for both timestamps.
                            if (survey.included && timestampPencatatanSebelum != null) {
                                timestampPencatatanSebelum
                            } else {
                                0L
                            }
                        },

                        timestampPencatatanSekarang = run {
                            val timestampPencatatanSekarang = survey.timestampPencatatanSekarang

                            if (survey.included && timestampPencatatanSekarang != null) {
                                timestampPencatatanSekarang
                            } else {
                                0L
                            }
                        },

                        pemanfaatanPakaiAir = valueIfIncluded(survey, survey.pemanfaatanPakaiAir),
                    )
                }
            }
        }
        // The rebuilt surveys keep whether each meter counts in the report.
        modifiedSurveys.forEachIndexed { i, survey -> survey.included = waterMeterSurveys[i].included }

        val modifiedAttachments = attachments.map { attachment ->

            val params = mutableMapOf<String, Any?>().apply {
                // Every attachment is sent with status 1, whatever its own data holds.
                put("fileAttachmentStatus", 1)

                // Transform server path to filename only
                val filePath = attachment.filePath
                // Example: "docs/tax/meter.pdf" gives "meter.pdf"; a path without "/" is kept
                // whole, and a null path stays null.
                val fileName = filePath?.split("/")?.lastOrNull() ?: attachment.filePath
                put("fileName", fileName)

                put(
                    "temporaryUploadedfileName",
                    attachment.serverFileName
                )

                put("kodeJenisLampiran", attachment.kodeJenisLampiran)
                // The type code goes under both "kodeJenisLampiran" and "type", so both keys
                // always carry the same value.
                put("type", attachment.kodeJenisLampiran)
            }

            // The map itself is the list element, so "lampiran" is sent as a list of key-value
            // maps.
            params
        }

        // A null total stays in the map as an entry with a null value.
        val params = mutableMapOf<String, Any?>().apply {
            put("identitasObjekPajak", identitasObjekPajak)
            put("tiketKategoriId", tiketKategoriId)
            put("idObjekPajak", idObjekPajak)

            // The rebuilt surveys, not the caller's originals, are sent under "detail".
            put("detail", modifiedSurveys)

            put("totalNilaiPengenaan", totalNilaiPengenaan)
            put("totalNilaiKetetapan", totalNilaiKetetapan)

            put("lampiran", modifiedAttachments)
        }

        try {
            // The unchecked cast changes only the declared type: it copies nothing and drops no
            // null entries.
            val response = fendadorApi.postCalculation(
                baseUrlComplete,
                MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")),
                @Suppress("UNCHECKED_CAST") (params as Map<String, Any>)
            )
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    try {
                        val gson: Gson = ValdevelApp.gson
                        // Here Success carries the data read through this Gson round trip, not a
                        // model mapped from body.
                        val baseApiResponse = gson.fromJson(gson.toJson(body), BaseApiDao::class.java) as BaseApiDao<*>?
                        if (baseApiResponse != null) {
                            if (baseApiResponse.data != null) {
                                val message = baseApiResponse.message
                                // Same trace filter as for the other branches. Example: data
                                // present with message "Foo.java" gives the generic Failure
                                // instead of the data.
                                return if ((!TextUtils.isEmpty(message) && "$message".contains(".exception", true)) || "$message".contains(".java", true)) {
                                    Result.Failure(
                                        HttpError(Throwable(ErrorMessages.defaultMessage()))
                                    )
                                } else {
                                    Result.Success(baseApiResponse.data)
                                }
                            } else {
                                // A non-empty message is returned before errors are looked at, so
                                // a reply that has both reports only the message.
                                if (!TextUtils.isEmpty(baseApiResponse.message)) {
                                    var message = "${baseApiResponse.message}"

                                    // Messages that look like stack traces are replaced with the generic error
                                    if (message.contains(".exception", true) || message.contains(
                                            ".java",
                                            true
                                        )
                                    ) {
                                        message = ErrorMessages.defaultMessage()
                                    }

                                    // Only a message containing "Super WhatsApp" is remapped, and
                                    // the case-sensitive "number not valid" picks the more
                                    // specific string.
                                    if (message.contains("Super WhatsApp", false)) {
                                        if (message.contains(
                                                "number not valid",
                                                false
                                            )
                                        ) {
                                            message =
                                                ValdevelApp.instance
                                                    .getString(R.string.error_message_superwa_number_not_found)
                                        } else {
                                            message =
                                                ValdevelApp.instance
                                                    .getString(R.string.error_message_superwa_failed)
                                        }
                                    }
                                    return Result.Failure(
                                        HttpError(Throwable(message))
                                    )
                                }
                                if (baseApiResponse.errors != null) {
                                    // Null messages are dropped before joining with ", ".
                                    val errors = baseApiResponse.errors as List<BaseErrorDao>
                                    val messages = ArrayList<String>()
                                    for (error in errors) {
                                        val message = error.message
                                        message?.let { messages.add(it) }
                                    }
                                    return Result.Failure(
                                        HttpError(
                                            Throwable(
                                                messages.joinToString(", ")
                                            )
                                        )
                                    )
                                }
                                // No data, message or errors: the generic text is all that is left
                                // to report.
                                return Result.Failure(
                                    HttpError(
                                        Throwable(
                                            ErrorMessages.defaultMessage()
                                        )
                                    )
                                )
                            }
                        } else {
                            // Gson gave null for the converted body.
                            return Result.Failure(
                                HttpError(
                                    Throwable(
                                        ErrorMessages.defaultMessage()
                                    )
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // The cause is dropped; the caller sees only the generic text.
                        return Result.Failure(
                            HttpError(
                                Throwable(
                                    ErrorMessages.defaultMessage()
                                )
                            )
                        )
                    }
                }
            }

            if (!response.isSuccessful && response.errorBody() != null) {
                val error =
                    HttpError(Throwable(response.message()), response.code())

                // A 401 ends the stored session and user data before any message parsing.
                if (error.errorCode == 401) {
                    PreferenceStore.clearSession()
                    PreferenceStore.clearUserData()
                    return Result.Failure(HttpError(Throwable(ErrorMessages.sessionExpiredMessage())))
                }

                var message: String? = ErrorMessages.defaultMessage()
                try {
                    val gson: Gson = ValdevelApp.gson
                    // The message comes from the HttpError built above, not from errorBody().
                    val errorResponse = gson.fromJson(gson.toJson(error), BaseErrorResponseDao::class.java) as BaseErrorResponseDao
                    if (errorResponse.throwable != null && !TextUtils.isEmpty(errorResponse.throwable?.detailMessage)) {
                        message = errorResponse.throwable?.detailMessage
                        if (TextUtils.isEmpty(message) || "$message".contains(".exception", true)
                            || "$message".contains(".java", true)
                        ) {
                            message = ErrorMessages.defaultMessage()
                        }
                    }
                } catch (e: Exception) {
                    // A failed conversion keeps the default message.
                    e.printStackTrace()
                }
                return Result.Failure(HttpError(Throwable(message)))
            }
        } catch (ex: Exception) {
            // A trace-like exception message becomes the generic text; any other message,
            // including null, is passed through.
            val exceptionMessage = ex.message
            val message =
                if (exceptionMessage?.contains(".exception", true) == true || exceptionMessage?.contains(".java", true) == true) {
                    ErrorMessages.defaultMessage()
                } else {
                    exceptionMessage
                }
            return Result.Failure(HttpError(Throwable(message)))
        }

        // Reached by a successful reply with a null body, or a failed reply with no errorBody().
        return Result.Failure(
            HttpError(
                Throwable(
                    ErrorMessages.defaultMessage()
                )
            )
        )
    }

}
