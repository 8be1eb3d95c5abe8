package solmedor.report

/** Shared callback that does nothing. */
val NoOpAction: () -> Unit = { }
