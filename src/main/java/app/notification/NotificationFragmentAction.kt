/*
 * Runs the screen action selected by pos against a NotificationFragment.
 */
package app.notification

import com.valdevel.feature_garrodor.ui.notif.NotificationFragment

/**
 * Notification Fragment Screen Action
 */
class NotificationFragmentAction(
    private val fragment: NotificationFragment,
    private val pos: Int
) : () -> Unit {

    override operator fun invoke() {
        // Positions 0 and 1 both start MarkNotificationReadCoroutine for the fragment's current
        // notification and do nothing if it is null. Every other value refetches with false.
        when (pos) {
            0 -> fragment.notificationDomainDao?.let { dao ->
                val model = fragment.viewModel
                model.launchCoroutine(MarkNotificationReadCoroutine(dao, model))
            }
            1 -> fragment.notificationDomainDao?.let { dao ->
                val model = fragment.viewModel
                model.launchCoroutine(MarkNotificationReadCoroutine(dao, model))
            }
            else -> fragment.fetchNotifications(false)
        }
    }
}
