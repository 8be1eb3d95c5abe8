package app.solmedor.listeners

/** The type of SolmeDorFragment's companion, as the detail's listeners hold it. */
open class SolmeDorFragmentCompanion
