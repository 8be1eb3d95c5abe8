package app.resources5

/** The drawable ids beside this package's StringResources: the app's R. */
typealias DrawableResources = com.valdevel.feature_tax_object.R.drawable
