/*
 * Runs the report send as one suspend action on sendReportState. Loading is shown, the attachment
 * uploads run to completion, and their shared flag decides the next step.
 */
package solmedor.report

import app.fragment.actions.ErrorState
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import ui.LoadingIndicator
import app.resources5.StringResources

/**
 * Uploads the attachment files first; only if every upload leaves the flag true does it launch
 * SolmeDorReportListFetcher with the report fields, otherwise it posts a send-failed error.
 */
class SendFileLambda(
    private val model: SolmeDorReportViewModel,
    private val identitasObjekPajak: Long,
    private val satuanKerjaId: Int,
    private val reportType: Int,
    private val taxRate: String?,
    private val basePrice: BigDecimal?,
    private val taxPrice: BigDecimal?
) : suspend () -> Unit {
    override suspend fun invoke() {
        LoadingIndicator.show(model.sendReportState)
        delay(100L)

        val uploadSuccess = Ref.BooleanRef()
        // Because the flag starts at true, the send counts as successful unless
        // SendAttachmentFilesLambda sets it to false.
        uploadSuccess.element = true
        // runBlocking returns only after the uploads finish, so the flag is read against their
        // final result.
        runBlocking(SendAttachmentFilesLambda(model, uploadSuccess))
        if (uploadSuccess.element) {
            // The report fields are used only here, forwarded to the fetcher, which is started
            // through model.launchCoroutine.
            model.launchCoroutine(
                SolmeDorReportListFetcher(
                    model,
                    identitasObjekPajak,
                    satuanKerjaId,
                    reportType,
                    taxRate,
                    basePrice,
                    taxPrice
                )
            )
        } else {
            // This needs ValdevelApp.appContext to be set, since the !! throws if it is null.
            model.sendReportState.postValue(ErrorState(Throwable(ValdevelApp.appContext!!.getString(
                StringResources.send_file_failed
            ))))
        }
    }
}
