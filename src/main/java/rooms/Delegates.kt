package rooms

/** Room names of the video-call page. */
object Delegates {
    /** The room of a call: the last path segment when a call link is given, else the text itself. */
    @JvmStatic
    fun toRoomName(room: String): String = room.trim().trimEnd('/').substringAfterLast('/')
}
