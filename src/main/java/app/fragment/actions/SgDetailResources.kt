package app.fragment.actions

/** The dimension and colour tables the SG request detail reads (font_small; colours = the code's colour table). */
object DimenResources {
    @JvmField val font_small = id.fendador.bitung.R.dimen.font_small
}

typealias TextColors = app.resource.ids.ColorIds
