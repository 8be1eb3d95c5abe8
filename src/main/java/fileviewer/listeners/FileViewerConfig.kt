package fileviewer.listeners

/** The type of the file viewer screen's companion (its keys), as the shared web view client names it. */
open class FileViewerConfig
