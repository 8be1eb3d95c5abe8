package adapter

/** The screen that owns a notification list; a row's click reaches it through the adapter. */
interface NotificationItemListener
