package app.garrodor.listeners

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import kotlin.jvm.internal.Lambda

// Callback that ignores the given form and returns Unit.
class TicketDetailCollector(arity: Int) : Lambda<Unit>(arity), Function1<FormBuilderDomainDao, Unit>
{
    companion object {
        @JvmField
        val INSTANCE = TicketDetailCollector(1)
    }
    /**
     * The form argument is never read, so one shared INSTANCE serves every caller.
     */
    override fun invoke(detailTicket: FormBuilderDomainDao) {
    }
}
