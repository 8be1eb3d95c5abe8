/*
 * Renders each search screen state onto the fragment held as the function reference's bound
 * receiver. Idle shows the overlay, and every other handled state hides it first. Success shows a
 * result card, ErrorState shows a not-found sheet and EmptyState shows a no-internet sheet. The
 * success path inflates a result layout, fills it from the ticket and hands it to the fragment as
 * a custom view. The no-internet sheet gets a PublicSearchTicketAction of kind 1, so its action
 * reruns validation and search.
 */
package publicsearch.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.download.DateUtils
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import co.id.valdevel.domain_garrodor.data.PublicSearchTicketDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.R
import com.valdevel.feature_garrodor.ui.publicAccess.LoginContentPublicSearchTicketFragment
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Constructor arguments are passed straight to FunctionReferenceImpl; the receiver must be the
 * fragment, since invoke casts boundReceiver to it.
 */
class PublicSearchStateHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any state type other than the four checked below falls through, and only Unit is
        // returned.
        val fragmentConstants = p1 as FragmentConstants
        val fragment = boundReceiver as LoginContentPublicSearchTicketFragment
        if (fragmentConstants is IdleState) {
            fragment.showOverlay()
        } else if (fragmentConstants is Success) {
            fragment.hideOverlay()
            // A Success carrying any other value type fails this cast.
            val value = fragmentConstants.value as PublicSearchTicketDomainDao
            val inflate = LayoutInflater.from(fragment.context).inflate(R.layout.layout_public_search_result, null, true)
            // Each lookup is asserted non-null, so a result layout lacking any of these ids throws
            // NullPointerException.
            val tvStatus = inflate.findViewById<TextView>(R.id.tv_status)!!
            val tvTicketNumber = inflate.findViewById<TextView>(R.id.tv_ticket_number)!!
            val tvService = inflate.findViewById<TextView>(R.id.tv_service)!!
            val tvApplicantDate = inflate.findViewById<TextView>(R.id.tv_applicant_date)!!
            val tvApplicantTitle: View = inflate.findViewById<TextView>(R.id.tv_applicant_title)!!
            val tvApplicant = inflate.findViewById<TextView>(R.id.tv_applicant)!!
            val tvInfo = inflate.findViewById<TextView>(R.id.tv_info)!!
            val ticketStatus = value.ticketStatus
            // These are the defaults for status 0; for example, status 1 replaces them with blue_3
            // text, a blue_6 tint and the process label.
            var textColor = R.color.purple_3
            var backgroundColor = R.color.purple_5
            var str = ValdevelApp.instance.getString(R.string.new_)
            // Status 0 and unknown statuses keep the "new" look.
            if (ticketStatus != 0) {
                if (ticketStatus == 1) {
                    textColor = R.color.blue_3
                    backgroundColor = R.color.blue_6
                    str = ValdevelApp.instance.getString(R.string.process)
                } else if (ticketStatus == 2) {
                    textColor = R.color.green_2
                    backgroundColor = R.color.green_5
                    str = ValdevelApp.instance.getString(R.string.approved)
                } else if (ticketStatus == 3) {
                    textColor = R.color.red_1
                    backgroundColor = R.color.red_4
                    str = ValdevelApp.instance.getString(R.string.rejected)
                } else if (ticketStatus == 5) {
                    textColor = R.color.yellow_1
                    backgroundColor = R.color.yellow_4
                    str = ValdevelApp.instance.getString(R.string.checkin)
                } else if (ticketStatus == 6) {
                    textColor = R.color.red_1
                    backgroundColor = R.color.red_4
                    str = ValdevelApp.instance.getString(R.string.cancel)
                }
            }
            tvStatus.setTextColor(ContextCompat.getColor(ValdevelApp.instance, textColor))
            tvStatus.backgroundTintList = ContextCompat.getColorStateList(ValdevelApp.instance, backgroundColor)
            tvStatus.text = str
            tvTicketNumber.text = value.ticketNumber
            tvService.text = value.categoryName
            // 8 and 0 are View.GONE and View.VISIBLE: the applicant title is hidden when pemohon
            // is null or empty, while the applicant text is still set.
            tvApplicantTitle.visibility = if (TextUtils.isEmpty(value.pemohon)) 8 else 0
            tvApplicant.text = value.pemohon
            tvApplicantDate.text = DateUtils.formatMillis(value.createdAt, "dd MMM yyyy . HH:mm")
            tvInfo.text = fragment.getString(R.string.info_ticket_desc, fragment.getString(R.string.app_name))
            fragment.showCustomView(inflate)
        } else if (fragmentConstants is ErrorState) {
            fragment.hideOverlay()
            val string = fragment.getString(R.string.sorry)
            val string2 = fragment.getString(R.string.ticket_number_not_found)
            // The sheet's action is the shared no-op callback, so triggering it does nothing.
            fragment.showSheet(R.drawable.img_action_not_found, string, string2, null, EmptyActionLambda.NOOP_FIRST)
        } else if (fragmentConstants is EmptyState) {
            fragment.hideOverlay()
            fragment.showNoInternetSheet(PublicSearchTicketAction(fragment, 1))
        }
        return Unit
    }
}
