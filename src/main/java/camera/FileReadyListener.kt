package camera

/** Receives the path of a photo or file once it is ready (taken, picked or copied). */
interface FileReadyListener {
    fun onFileReady(path: String?)
}
