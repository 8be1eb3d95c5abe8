package app.config

/**
 * The steps an application runs once at start-up, after ValdevelApp has set its handles: contact
 * details first, then the libraries and services.
 */
interface AppSetup {
    fun setContactInfo()
    fun initialize()
}
