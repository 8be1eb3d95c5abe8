package app.util

/** The settings an [Options] instance carries. */
class OptionsConfig
