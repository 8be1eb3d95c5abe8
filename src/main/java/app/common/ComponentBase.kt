package app.common

/** The base of the app's components (feature.base.BaseUserComponent). */
abstract class ComponentBase
