package f5

/** The network settings the app's HTTP glue shares (NetworkConfigHolder.defaultConfig); [baseUrl] null keeps the configured one. */
class NetworkConfig(@JvmField val baseUrl: String?)
