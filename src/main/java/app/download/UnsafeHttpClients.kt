package app.download

import f5.AllowAllHostnameVerifier
import f5.EmptyTrustManager
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object UnsafeHttpClients {
    fun create(): OkHttpClient.Builder {
        try {
            val trustAllCerts = arrayOf<TrustManager>(EmptyTrustManager(2))
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            return OkHttpClient.Builder().apply {
                this.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
                this.hostnameVerifier(AllowAllHostnameVerifier())
            }

        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
