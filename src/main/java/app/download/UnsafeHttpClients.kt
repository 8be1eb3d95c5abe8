/*
 * Builds an OkHttpClient.Builder whose TLS socket factory comes from an SSLContext set up with the
 * platform's default trust managers. Callers then add their own timeouts and interceptors before
 * calling build().
 */
package app.download

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object UnsafeHttpClients {
    fun create(): OkHttpClient.Builder {
        try {
            // The platform's trust store checks each server certificate.
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Passing a null KeyStore makes the factory load the system's default trust anchors.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagers, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            return OkHttpClient.Builder().apply {
                // OkHttp's own hostname verifier stays in place.
                this.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
            }

        } catch (e: Exception) {
            // Any setup failure, such as an unavailable algorithm, reaches the caller as an
            // unchecked RuntimeException.
            throw RuntimeException(e)
        }
    }
}
