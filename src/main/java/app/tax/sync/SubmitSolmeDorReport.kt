package app.tax.sync

import app.config.PreferenceStore
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import result.ApiResult

/**
 * The fetch behind a cached reporting user: GET [url] (its admins included); a success is cached
 * under [url], the key the cache is read by.
 */
@Suppress("UNUSED_PARAMETER")
fun SubmitSolmeDorReport(repo: TaxAttachmentRepository, url: String, continuation: Any?): suspend () -> Any? = {
    val result = repo.userReportDetail(url)
    if (result is ApiResult.Success) PreferenceStore.put(url, ValdevelApp.gson.toJson(result.value))
    result
}
