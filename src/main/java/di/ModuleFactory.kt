/*
 * Supplies dependency-injection factories as enum constants that can be called with a resolver and
 * parameters. gsonFactory wraps a configured Gson in a JsonConverterFactory. retrofitFactory
 * assembles an ApiClient by hand from timeouts, a response interceptor, a validated base URL, and
 * ordered converter and call adapter lists. The remaining constant returns a new NetworkUtil.
 * retrofitFactory needs the ConverterProvider that the registrar binds to gsonFactory, and it
 * fetches that from the resolver when the client is created.
 */
package di

import android.text.TextUtils
import app.config.PreferenceStore
import app.network.NetworkUtil
import com.valdevel.core.ValdevelApp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import converter.JsonConverterFactory
import http.CallFactory
import http.HttpClient
import http.HttpClientBuilder
import http.RequestUrlBuilder
import httputil.SourceUtils
import f5.IntegerIds
import f5.ResponseInterceptor
import parameters.KoinParameters
import rest.ApiClient
import rest.ApiClientBuilder
import rest.CallAdapterProvider
import rest.ConverterProvider
import rest.DefaultConverters
import rest.ExecutorCallAdapters
import rest.FutureCallAdapters
import rest.OptionalConverters
import scoping.KoinInstanceResolver
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

enum class ModuleFactory : (KoinInstanceResolver, KoinParameters) -> Any {
    gsonFactory,
    retrofitFactory,
    defaultFactory;

    /**
     * Each call builds a fresh object for the constant it is invoked on.
     */
    override fun invoke(resolver: KoinInstanceResolver, params: KoinParameters): Any {
        return when (this) {
            gsonFactory -> {

                val gsonBuilder = GsonBuilder() // instanciate the class
                gsonBuilder.b = 2

                gsonBuilder.k = true
                // The branch returns the converter factory that wraps this Gson, not the Gson
                // itself.
                val mGson: Gson = gsonBuilder.create()
                val mGsonConverterFactory: JsonConverterFactory = JsonConverterFactory(mGson) // MGSONCONVERTER FACTORY

                mGsonConverterFactory
            }
            retrofitFactory -> {
                    val httpClient: HttpClientBuilder = HttpClientBuilder()

                    // One integer resource, read as seconds, sets the write, read and connect
                    // timeouts alike. The value passes through checkDuration before it is stored
                    // in the millisecond fields.
                    val timeout =
                        ValdevelApp.instance.resources.getInteger(IntegerIds.network_request_timeout).toLong()
                    httpClient.writeTimeoutMillis = SourceUtils.checkDuration(timeout, TimeUnit.SECONDS)
                    httpClient.readTimeoutMillis = SourceUtils.checkDuration(timeout, TimeUnit.SECONDS)
                    httpClient.connectTimeoutMillis = SourceUtils.checkDuration(timeout, TimeUnit.SECONDS)

                    // ADD INTERCEPTOR
                    httpClient.interceptors.add(ResponseInterceptor())
                    val soDirector2: HttpClient = HttpClient(httpClient)
                    val builder: ApiClientBuilder = ApiClientBuilder()

                    // A stored target URL takes priority. Otherwise the switch on the literal
                    // "prod" falls through to the production host, as in the inquiry call's
                    // baseUrl.
                    var BASE_URL: String =
                        PreferenceStore.getString("URL_TARGET_FENDADOR_API")

                    if (TextUtils.isEmpty(BASE_URL)) {
                        when ("prod") {
                            "dev" -> {
                                BASE_URL = "https://testapi.taxgateway.example/"
                            }
                            "demo" -> {
                                BASE_URL = "https://demo.api.taxgateway.example/"
                            }
                            else -> {
                                BASE_URL = "https://api.taxgateway.example/"
                            }
                        }
                    }
                    Objects.requireNonNull(BASE_URL, "baseUrl == null")
                    val urlBuilder = RequestUrlBuilder()
                    urlBuilder.parse(null, BASE_URL)
                    val baseUrl = urlBuilder.build()
                    // the base URL has to end with a slash so relative paths resolve against it
                    val pathSegments = baseUrl.pathSegments
                    // For example, a path /api/ parses to the segments "api" and "", which passes.
                    // A path /api ends in "api" and is rejected.
                    if ("" != pathSegments[pathSegments.size - 1]) {
                        throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
                    }
                    builder.baseUrl = baseUrl
                    builder.callFactory = soDirector2
                    // use json converter
                    val converterFactory = resolver.get(null, ConverterProvider::class, null) as ConverterProvider
                    val converterFactories = builder.converterFactories
                    Objects.requireNonNull(converterFactory, "factory == null")
                    converterFactories.add(converterFactory)
                    if (builder.baseUrl == null) {
                        throw IllegalStateException("Base URL required.")
                    }
                    // callFactory was assigned above, so the fallback to a new HttpClient applies
                    // only if the builder hands back null.
                    val callFactory: CallFactory = builder.callFactory ?: HttpClient()
                    val platform = builder.platform
                    val callbackExecutor: Executor = platform.defaultExecutor()
                    val callAdapterFactories = ArrayList<CallAdapterProvider>(builder.callAdapterFactories)
                    val defaultCallAdapter = ExecutorCallAdapters(callbackExecutor)
                    // platforms with the extra types get one more adapter and converter
                    val extraCount = if (platform.java8Supported) 1 else 0
                    callAdapterFactories.addAll(
                        if (extraCount != 0) Arrays.asList<CallAdapterProvider>(FutureCallAdapters.INSTANCE, defaultCallAdapter)
                        else Collections.singletonList<CallAdapterProvider>(defaultCallAdapter)
                    )
                    // The capacity counts DefaultConverters, the registered factories and the
                    // optional converter. DefaultConverters sits first and the registered JSON
                    // converter follows it.
                    val converters = ArrayList<ConverterProvider>(converterFactories.size + 1 + extraCount)
                    converters.add(DefaultConverters())
                    converters.addAll(converterFactories)
                    converters.addAll(
                        if (extraCount != 0) Collections.singletonList<ConverterProvider>(OptionalConverters.INSTANCE)
                        else Collections.emptyList()
                    )
                    // Both lists are wrapped read-only before the ApiClient receives them,
                    // together with the base URL and the callback executor.
                    val retrofit: ApiClient = ApiClient(
                        callFactory,
                        builder.baseUrl,
                        Collections.unmodifiableList(converters),
                        Collections.unmodifiableList(callAdapterFactories),
                        callbackExecutor
                    )

                    retrofit
                }
                else -> NetworkUtil()
            }
        }
}
