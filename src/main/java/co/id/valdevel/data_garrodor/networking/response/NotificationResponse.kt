/*
 * Converts server notifications into domain notifications, one for each entry and in the same
 * order. The sender, recipient, title, content, read status and audit fields are copied. The link
 * is either the server's link with its host rewritten, or, when there is no link, a deep link
 * built from the tax object number found in certain title and content phrases. A null data list
 * gives an empty result.
 */
package co.id.valdevel.data_garrodor.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.NotificationDao
import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class NotificationResponse : BaseApiDao<List<NotificationDao>>(),
    DomainMapper,
    KoinComponent {

    override fun mapToDomainModel(): List<NotificationDomainDao> {
        val notificationDomainDaoList = mutableListOf<NotificationDomainDao>()

        if (data != null) {
            for (notification in data!!) {
                val notificationDomainDao = NotificationDomainDao()
                notificationDomainDao.id = notification.id
                notificationDomainDao.smartgovLayananId = notification.smartgovLayananId
                notificationDomainDao.pegawaiIdAsal = notification.pegawaiIdAsal
                notificationDomainDao.pegawaiIdTujuan = notification.pegawaiIdTujuan
                notificationDomainDao.title = notification.title
                notificationDomainDao.description = notification.content

                if (!TextUtils.isEmpty(notification.link)) {
                    // Replaces the test and demo host names with the production host. Links to
                    // other hosts pass through unchanged.
                    val link = notification.link!!
                        .replace("test.portal.example", "portal.example")
                        .replace("demo.portal.example", "portal.example")
                    notificationDomainDao.link = link
                } else {
                    // Without a link or a title, the link keeps its default. The same happens when
                    // neither phrase pattern below matches.
                    if (notification.title != null) {
                        val title = notification.title!!
                        if (title.contains("Verifikasi", true) && title.contains("lapor SPTPD", true)) {
                            if (notification.content != null) {
                                val content = notification.content!!
                                if (content.contains("NOPD Anda dengan nomor", true) && content.contains("telah diverifikasi", true)) {
                                    val nopd = content.replace("NOPD Anda dengan nomor", "")
                                        .replace("telah diverifikasi", "")
                                        .replace(" ", "")
                                    val link = "app://portal.example/welretix/solmedor/detail/$nopd/"
                                    notificationDomainDao.link = link
                                }
                            }
                        }

                        // This check runs after the first one. When both title patterns match,
                        // this link overwrites the earlier one.
                        if (title.contains("Kelola Objek Pajak", true)) {
                            if (notification.content != null) {
                                val content = notification.content!!
                                // "diberikan akses" must match case exactly, while the other two
                                // phrases ignore case.
                                if (content.contains("diberikan akses", false) && content.contains("mengelola pajak", true) && content.contains("oleh", true)) {
                                    // The number is the trimmed text between "mengelola pajak" and
                                    // the following "oleh". For example, "Anda diberikan akses
                                    // mengelola pajak 987 oleh admin" gives "987".
                                    val nopd = content.split("mengelola pajak", ignoreCase = true)[1]
                                        .split("oleh", ignoreCase = true)[0].trim()
                                    val link = "app://portal.example/welretix/solmedor/detail/$nopd/"
                                    notificationDomainDao.link = link
                                }
                            }
                        }

                    }
                }
                // The server's status field is used directly as the read flag.
                notificationDomainDao.isRead = notification.status
                notificationDomainDao.createdBy = notification.createdBy
                notificationDomainDao.createdAt = notification.createdAt
                notificationDomainDao.updatedBy = notification.updatedBy
                notificationDomainDao.updatedAt = notification.updatedAt
                notificationDomainDaoList.add(notificationDomainDao)
            }
        }

        return notificationDomainDaoList
    }
}
