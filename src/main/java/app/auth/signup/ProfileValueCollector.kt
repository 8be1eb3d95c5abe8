/*
 * Scans dao.profiles once and writes the raw value of the profile with each of the two ids, passed
 * through LoadingIndicator.orEmpty, into that id's ref.
 */
package app.auth.signup

import ui.LoadingIndicator
import com.valdevel.domain_user.data.UserDomainDao
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the raw values of the profiles with the two given ids into the given refs.
 */
class ProfileValueCollector(
    val dao: UserDomainDao,
    val firstFieldId: Int,
    val firstValueRef: Ref.ObjectRef<String?>,
    val secondFieldId: Int,
    val secondValueRef: Ref.ObjectRef<String?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Profiles with a null id are skipped. A later match overwrites an earlier one, and a ref
        // with no match keeps its old value.
        for (each in dao.profiles) {
            val id = each.id
            if (id != null && id == firstFieldId) {
                firstValueRef.element = LoadingIndicator.orEmpty(
                    each.rawValue
                )
            }
            each.id?.takeIf { it == secondFieldId }?.let {
                secondValueRef.element = LoadingIndicator.orEmpty(
                    each.rawValue
                )
            }
        }
    }
}
