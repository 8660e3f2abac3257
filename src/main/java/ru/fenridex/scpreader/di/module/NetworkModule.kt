/*
 * Builds the Retrofit APIs and binds them, with Moshi and a SessionRepository, into the Toothpick
 * module. Requests pass through OkHttp interceptor chains. An outer interceptor stamps a bearer
 * token. A refresh interceptor retries once on 401 with a new token. Logging records traffic in
 * debuggable builds. The innermost errorInterceptor turns every other status into
 * ScpReaderApiException. Both token-refresh paths call AuthApi through a client that has only
 * logging and error handling. The APP scope must already provide Context and SharedPreferences
 * when this module is constructed.
 */
package ru.fenridex.scpreader.di.module

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.Duration
import org.joda.time.LocalDateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.fenridex.scpreader.api.AppMessageApi
import ru.fenridex.scpreader.api.ArticleApi
import ru.fenridex.scpreader.api.AuthApi
import ru.fenridex.scpreader.api.DownloadArticleApi
import ru.fenridex.scpreader.api.FavoriteArticleApi
import ru.fenridex.scpreader.api.MonetizationApi
import ru.fenridex.scpreader.api.ReadArticleApi
import ru.fenridex.scpreader.api.UserApi
import ru.fenridex.scpreader.api.UserDataTransactionApi
import ru.fenridex.scpreader.api.response.monetization.ValidationStatusEnumAdapter
import ru.fenridex.scpreader.di.Di
import ru.fenridex.scpreader.model.auth.Session
import ru.fenridex.scpreader.model.error.ScpReaderApiException
import ru.fenridex.scpreader.model.error.ScpReaderApiExceptionModel
import ru.fenridex.scpreader.repository.news.AppNewsRepository
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.ui.util.LocalDateTimeAdapter
import ru.fenridex.scpreader.util.withServerSetting
import timber.log.Timber
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.KTP

class NetworkModule : Module() {
    companion object {
        /**
         * One minute, which is 60000 ms; each client here uses it as its read, write and connect
         * timeout.
         */
        val OK_HTTP_TIMEOUT = Duration.standardMinutes(1).millis
    }

    init {
        // HTTP
        val moshi = createMoshi()
        bind(Moshi::class.java).toInstance(moshi)
        val appContext = Toothpick.openScope(Di.Scope.APP)
            .getInstance(Context::class.java)
        // When FLAG_DEBUGGABLE is set, request and response bodies are logged in full through
        // Timber under the "OkHttp" tag; otherwise level NONE logs nothing.
        val isDebuggable = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val loggingInterceptor = HttpLoggingInterceptor(
            HttpLoggingInterceptor.Logger {
                Timber.tag("OkHttp").d(it)
            }
        )
            .setLevel(
                if (isDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            )
        // Added last on every client, so it is innermost and sees the server's response first.
        // Only 200 and 401 pass; a 401 is left for the refresh interceptors further out. Any other
        // status, including other 2xx codes such as 204, becomes a thrown ScpReaderApiException
        // instead of a response.
        val errorInterceptor = Interceptor { chain ->
            val response = chain.proceed(
                chain.request()
            )
            val code = response.code()
            if ((code != 200) && (code != 401)) {
                Timber.e("errorInterceptor: ${response.code()}")
                // string() consumes the body. A null body gives a null model. A body that Moshi
                // cannot parse as ScpReaderApiExceptionModel makes Moshi's exception propagate
                // instead of ScpReaderApiException.
                val error = response.body()?.string()
                val exceptionModel = error?.let { errorString ->
                    moshi.adapter<ScpReaderApiExceptionModel>(
                        ScpReaderApiExceptionModel::class.java
                    ).fromJson(errorString)
                }
                val isRefreshTokenError = exceptionModel?.errorDescription?.startsWith(
                    "Invalid refresh token") ?: false
                // Example: a model with a null message and the errorDescription "Invalid refresh
                // token" gives the text "Logout initiated. Reason: Invalid refresh token". With no
                // model at all, the text is "Unexpected error!".
                var errorText = exceptionModel?.let { exceptionModelNotNull ->
                    exceptionModelNotNull.message
                        ?: exceptionModelNotNull.errorDescription
                        ?: "Unexpected error!"
                } ?: "Unexpected error!"
                Timber.d("isRefreshTokenLogoutError: $exceptionModel")
                if (isRefreshTokenError) {
                    // The sessionRepository val is declared further down and cannot be captured
                    // here, so the repository is resolved from the APP scope when the error
                    // happens.
                    val sessionRepository = KTP.openScope(Di.Scope.APP)
                        .getInstance(SessionRepository::class.java)
                    sessionRepository.setSession(Session.EMPTY_SESSION)
                    errorText = "Logout initiated. Reason: $errorText"
                }
                throw ScpReaderApiException(errorText, null)
            }
            response
        }
        @Suppress("MagicNumber")
        val okHttpClientBuilder = OkHttpClient.Builder()
            .readTimeout(OK_HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(OK_HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
            .connectTimeout(OK_HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
        // The auth client carries no token interceptors. Token requests sent through authApi from
        // the refresh interceptors therefore never trigger another refresh.
        val authRetrofit = createRetrofit("https://api.service.example:8443/app/api/",
            okHttpClientBuilder.addInterceptor(loggingInterceptor)
                .addInterceptor(errorInterceptor)
                .build()
        )
        val authApi = authRetrofit.create(AuthApi::class.java)
        bind(AuthApi::class.java).toInstance(authApi)

        val sharedPreferences = Toothpick.openScope(Di.Scope.APP)
            .getInstance(SharedPreferences::class.java)
        // This one instance is both bound and captured by the interceptors below, so a token
        // stored by a refresh is the one that injected consumers read.
        val sessionRepository = SessionRepository(sharedPreferences, authApi)
        bind(SessionRepository::class.java).toInstance(sessionRepository)
        // header() replaces any earlier Authorization value. With no stored token, the value is
        // just "Bearer"; a 401 from the server then reaches getNewTokenInterceptor.
        val authInterceptor = Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("Authorization", "Bearer" + (sessionRepository.getAccessToken().orEmpty()))
                    .header("Content-Type", "application/json")
                    .build()
            )
        }
        // Acts only on 401, and only when a refresh token is stored; otherwise the response goes
        // back unchanged. A request is refreshed at most once, and the retry's response is
        // returned as is, even if it is another 401.
        val getNewTokenInterceptor = Interceptor { chain ->
            val request = chain.request()
            val response = chain.proceed(
                request
            )
            if (response.code() == 401) {
                if (sessionRepository.getRefreshToken() != null) {
                    val credentials = Credentials.basic(
                        "client_id",
                        "client_secret"
                    )
                    val callSync = authApi.getAccessTokenByRefreshTokenSync(
                        credentials,
                        "refresh_token",
                        sessionRepository.getRefreshToken()!!
                    )
                    // execute() blocks the OkHttp thread running this chain. The auth client's
                    // errorInterceptor throws on anything except 200 and 401, so an unsuccessful
                    // result here is a 401; other failures arrive as exceptions from execute().
                    val responseGetToken = callSync.execute()
                    if (responseGetToken.isSuccessful) {
                        val tokenResponse = responseGetToken.body()
                            ?: throw NullPointerException("Body is null while get accessToken by refreshToken!")
                        sessionRepository.setAccessToken(tokenResponse.accessToken)
                        // The 401 response is closed before proceeding again so its connection is
                        // released. The retry passes again through logging and errorInterceptor,
                        // and its headers are rebuilt because the original request holds the
                        // outdated token.
                        response.close()
                        val newRequest = request.newBuilder()
                            .header("Authorization", "Bearer" + sessionRepository.getAccessToken())
                            .header("Content-Type", "application/json")
                            .build()
                        chain.proceed(newRequest)
                    } else {
                        Timber.e("Error while get accessToken by refreshToken: ${responseGetToken.code()}")
                        val error = responseGetToken.errorBody()
                        Timber.e("Error while get accessToken by refreshToken: ${error?.string()}")
                        // Clearing the session removes the refresh token, so later 401s on these
                        // clients return unchanged instead of trying another refresh.
                        sessionRepository.setSession(Session.EMPTY_SESSION)
                        response.close()
                        throw IllegalStateException("Error while get accessToken by refreshToken")
                    }
                } else {
                    response
                }
            } else {
                response
            }
        }
        // Unlike the session client, this client sets Authorization only when a token exists, so a
        // request with no stored token goes out without the header. The order is header, refresh,
        // logging, then error.
        @Suppress("MagicNumber")
        val authRetrofit2 = createRetrofit("https://api.service.example:8443/app/api/push/messaging/",
            OkHttpClient.Builder()
                .readTimeout(OK_HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(OK_HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(OK_HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(Interceptor { chain ->
                    sessionRepository.getAccessToken().let { accessToken ->
                        val newRequest = chain.request().newBuilder()
                            .header("Content-Type", "application/json")
                        if (!accessToken.isNullOrEmpty()) {
                            newRequest.header("Authorization", "Bearer$accessToken")
                        }
                        chain.proceed(newRequest.build())
                    }
                })
                .addInterceptor(getNewTokenInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(errorInterceptor)
                .build()
        )
        val appMessageApi = authRetrofit2.create(AppMessageApi::class.java)
        bind(AppMessageApi::class.java).toInstance(appMessageApi)
        bind(AppNewsRepository::class.java).singleton()
        // Uses the separate implicit-flow token from SessionRepository, not the user's access
        // token; when none is stored, an empty token is sent, and a 401 reply triggers the fetch
        // below.
        val implicitFlowInterceptor = Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("Authorization", "Bearer" + (sessionRepository.getImplicitFlowAccessToken().orEmpty()))
                    .header("Content-Type", "application/json")
                    .build()
            )
        }
        // Every 401 fetches a new implicit-flow token, with no stored-token precondition. Retrofit
        // returns a null body for unsuccessful responses, so a failed token call ends in the
        // NullPointerException below.
        val getNewImplicitFlowTokenInterceptor = Interceptor { chain ->
            val request = chain.request()
            val response = chain.proceed(
                request
            )
            if (response.code() == 401) {
                    val credentials = Credentials.basic(
                        "implicit_flow_client_id",
                        "client_secret"
                    )
                    val callSync = authApi.getImplicitFlowAccessTokenSync(
                        credentials,
                        "client_credentials"
                    )
                    val responseGetToken = callSync.execute()
                    response.close()
                    val tokenResponse = responseGetToken.body()
                        ?: throw NullPointerException("Body is null while get implicitFlowAccessToken!")
                    sessionRepository.setImplicitFlowAccessToken(tokenResponse.accessToken)
                    val newRequest = request.newBuilder()
                        .header("Authorization", "Bearer" + tokenResponse.accessToken)
                        .header("Content-Type", "application/json")
                        .build()
                    chain.proceed(newRequest)
            } else {
                response
            }
        }
        // Shared by ArticleApi and DownloadArticleApi, so neither of them sends the user's access
        // token.
        val implicitOkHttpClient = OkHttpClient.Builder()
            .readTimeout(OK_HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(OK_HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
            .connectTimeout(OK_HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor(implicitFlowInterceptor)
            .addInterceptor(getNewImplicitFlowTokenInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(errorInterceptor)
            .build()
        val implicitRetrofit = createRetrofit("https://api.service.example:8443/app/api/article/",
            implicitOkHttpClient
        )
        bind(ArticleApi::class.java).toInstance(implicitRetrofit.create(ArticleApi::class.java))
        bind(DownloadArticleApi::class.java).toInstance(createRetrofit(
            "https://api.service.example:8443/app/api/article/download/", implicitOkHttpClient
        ).create(DownloadArticleApi::class.java))
        // Shared by the user, read, favorite, transaction and monetization APIs; each sends the
        // user's access token and refreshes it on 401.
        val sessionOkHttpClient = OkHttpClient.Builder()
            .readTimeout(OK_HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(OK_HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
            .connectTimeout(OK_HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor(authInterceptor)
            .addInterceptor(getNewTokenInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(errorInterceptor)
            .build()
        val implicitRetrofitWithSession = createRetrofit("https://api.service.example:8443/app/api/user/",
            sessionOkHttpClient
        )
        bind(UserApi::class.java).toInstance(implicitRetrofitWithSession.create(UserApi::class.java))
        bind(ReadArticleApi::class.java).toInstance(createRetrofit(
            "https://api.service.example:8443/app/api/article/read/", sessionOkHttpClient
        ).create(ReadArticleApi::class.java))
        bind(FavoriteArticleApi::class.java).toInstance(createRetrofit(
            "https://api.service.example:8443/app/api/article/favorite/", sessionOkHttpClient
        ).create(FavoriteArticleApi::class.java))
        bind(UserDataTransactionApi::class.java).toInstance(createRetrofit(
            "https://api.service.example:8443/app/api/user/transaction/",
                sessionOkHttpClient
        ).create(UserDataTransactionApi::class.java))
        bind(MonetizationApi::class.java).toInstance( createRetrofit(
            "https://api.service.example:8443/app/api/monetization/purchase/",
            sessionOkHttpClient
        ).create(MonetizationApi::class.java))
    }

    /**
     * The URL goes through withServerSetting before Retrofit takes it, and Retrofit requires the
     * base URL to end in "/". The RxJava2 adapter lets API methods return Rx types.
     */
    private fun createRetrofit(apiUrl: String, okHttpClient: OkHttpClient) =
        Retrofit.Builder()
            .baseUrl(apiUrl.withServerSetting())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(createMoshi()))
            .client(okHttpClient)
            .build()

    /**
     * Moshi tries adapters in the order they were added. The Date, LocalDateTime and
     * ValidationStatusEnumAdapter entries therefore take precedence, and KotlinJsonAdapterFactory,
     * added last, handles the remaining Kotlin classes by reflection. nullSafe() passes JSON null
     * through as null.
     */
    private fun createMoshi() = Moshi.Builder()
        .add<Date>(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add<LocalDateTime>(LocalDateTime::class.java, LocalDateTimeAdapter().nullSafe())
        .add(ValidationStatusEnumAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

}
