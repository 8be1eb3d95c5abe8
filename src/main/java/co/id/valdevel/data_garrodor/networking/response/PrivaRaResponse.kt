package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_form_builder.data.FormBuilderDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

/**
 * The earlier results of a form (its formResults) that a PrivaRa element lets the user pick from.
 */
@Keep
class PrivaRaResponse : BaseApiDao<FormBuilderDao>(), DomainMapper, KoinComponent {

    /**
     * Returns the parsed form unchanged; null when the response carried no data.
     */
    override fun mapToDomainModel(): FormBuilderDao? {
        return data
    }
}
