/*
 * Assembles the HTTP stack from the bottom up. Interceptors and a lenient Gson feed an
 * OkHttpClient and a converter, these build Retrofit, and Retrofit produces the API interface and
 * then NetworkHandler. RequestHeaderInterceptor reads the auth token store, the user repository
 * and DeviceInfo, and CacheValidatorInterceptor reads EncryptedPrefs, so every request through
 * this client depends on that stored state. Every provider is @Singleton, so the whole app shares
 * one client and one Retrofit instance.
 */
package app.di2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import app.core.DeviceInfo
import net.landevex.CacheValidatorInterceptor
import net.landevex.RequestHeaderInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.network.FaceYogaApi
import app.network.NetworkHandler
import app.prefs.EncryptedPrefs
import app.dao.workout.AuthTokenStore
import app.dao.workout.UserViewModel

@Module
class NetworkModule {

    companion object {
        private const val BASE_URL = "https://www.api.backend.example:8080"
    }

    @Provides
    @Singleton
    fun provideHeaderInterceptor(
        tokenRepository: AuthTokenStore,
        userRepository: UserViewModel,
        deviceHelper: DeviceInfo
    ): RequestHeaderInterceptor {
        return RequestHeaderInterceptor(
            tokenRepository,
            userRepository,
            deviceHelper
        )
    }

    @Provides
    @Singleton
    fun provideFaceYogaApi(
        retrofit: Retrofit
    ): FaceYogaApi {
        // Retrofit.create returns a generated proxy that implements the interface and turns each
        // call into a request on the shared client.
        return retrofit.create(FaceYogaApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // setLenient lets Gson accept loosely formed JSON, such as unquoted names or single-quoted
        // strings, instead of throwing.
        return GsonBuilder()
            .setLenient()
            .create()
    }

    @Provides
    @Singleton
    fun provideGsonConverter(
        gson: Gson
    ): GsonConverterFactory {
        return GsonConverterFactory.create(gson)
    }

    @Provides
    @Singleton
    fun provideHttpClient(
        headerInterceptor: RequestHeaderInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        ifModifiedSinceInterceptor: CacheValidatorInterceptor
    ): OkHttpClient {
        // Connect, read and write each get their own 30-second limit, and exceeding any one of
        // them fails the call with a timeout IOException.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .addInterceptor(ifModifiedSinceInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // Level NONE logs nothing, so the logger stays in the chain but produces no output.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    @Provides
    @Singleton
    fun provideIfModifiedSinceInterceptor(
        appSharedPreferences: EncryptedPrefs
    ): CacheValidatorInterceptor {
        return CacheValidatorInterceptor(
            appSharedPreferences
        )
    }

    @Provides
    @Singleton
    fun provideNetworkHandler(
        api: FaceYogaApi,
        userRepository: UserViewModel,
        deviceHelper: DeviceInfo
    ): NetworkHandler {
        return NetworkHandler(
            api,
            userRepository,
            deviceHelper
        )
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        client: OkHttpClient,
        gsonConverter: GsonConverterFactory
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(System.getProperty("faceyoga.baseUrl") ?: BASE_URL)
            .addConverterFactory(gsonConverter)
            .build()
    }

}
