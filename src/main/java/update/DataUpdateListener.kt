package update

/** Told when a notification broadcast arrives; the payload is the broadcast's data text. */
interface DataUpdateListener {
    fun onDataUpdated(s: String)
}
