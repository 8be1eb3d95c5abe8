package datasource

import app.config.PreferenceStore
import app.config.ServerConfig
import app.network.api.SolmeDorApi
import com.google.android.play.core.assetpacks.MapConverter
import com.valdevel.domain_tax_smartgov.data.SolmeDorTaxStimulusCalculationDomainDao
import f5.CacheKeys
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import result.ApiResult
import java.math.BigDecimal

/**
 * The tax report calculations the back end makes: the PBJT stimulus of a monthly self-assessment
 * report.
 */
class TaxRemoteDataSource(val api: SolmeDorApi) : CacheKeys() {

    /**
     * The stimulus of object [nop] for month [month] of [year] from the report's two figures, the
     * turnover ([omzet]) and the service income ([pendapatanService]).
     */
    suspend fun calculateSolmeDorStimulus(
        kabupatenKotaId: Int,
        nop: String?,
        year: Int,
        month: Int,
        omzet: BigDecimal?,
        pendapatanService: BigDecimal?
    ): ApiResult<SolmeDorTaxStimulusCalculationDomainDao> {
        val body = JSONObject()
            .put("nop", nop)
            .put("tahun", year)
            .put("periode", month)
            .put("omzet", omzet ?: BigDecimal.ZERO)
            .put("pendapatanService", pendapatanService ?: BigDecimal.ZERO)
            .toString().toRequestBody("application/json".toMediaTypeOrNull())
        return executeApiCall {
            api.postTaxStimulusCalculation(
                "${ServerConfig.getBaseUrl()}api/v2/revenue/tax/kabupaten-kota/$kabupatenKotaId/pelaporan-non-pbb/calculate-stimulus",
                MapConverter.toHashMap(PreferenceStore.getString("USER_TOKEN")),
                body
            )
        }
    }
}
