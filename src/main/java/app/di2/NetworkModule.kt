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
        // NetworkHandler needs FaceYogaApi, which is built from the client that holds this
        // interceptor. Neither may depend on NetworkHandler, or Dagger reports a cycle.
        return RequestHeaderInterceptor(
            tokenRepository,
            userRepository,
            deviceHelper
        )
    }

    @Provides
    @Singleton
    fun provideFaceYogaApi(
        retrofit: gm.a0_2
    ): FaceYogaApi {
        return retrofit.b(FaceYogaApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Lenient Gson accepts input that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        return GsonBuilder()
            .setLenient()
            .create()
    }

    @Provides
    @Singleton
    fun provideGsonConverter(
        gson: Gson
    ): hm.a_2 {
        // This is built from the one shared lenient Gson instance.
        return hm.a_2.f(gson)
    }

    @Provides
    @Singleton
    fun provideHttpClient(
        headerInterceptor: RequestHeaderInterceptor,
        httpLoggingInterceptor: dm.a_2,
        ifModifiedSinceInterceptor: CacheValidatorInterceptor
    ): ql.z_2 {
        // Interceptors are added in this order: header, cache validator, then logging. Keep that
        // order if later ones rely on changes made by earlier ones.
        return ql.z_2.a_2()
            .c(30, TimeUnit.SECONDS)
            .H(30, TimeUnit.SECONDS)
            .I(30, TimeUnit.SECONDS)
            .a(headerInterceptor)
            .a(ifModifiedSinceInterceptor)
            .a(httpLoggingInterceptor)
            .b()
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): dm.a_2 {
        return dm.a_2().apply {
            c(dm.a_2.a_3.NONE)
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
        // It shares UserViewModel and DeviceInfo with RequestHeaderInterceptor, so header values
        // and handler calls read the same instances.
        return NetworkHandler(
            api,
            userRepository,
            deviceHelper
        )
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        client: ql.z_2,
        gsonConverter: hm.a_2
    ): gm.a0_2 {
        return gm.a0_2.b_2()
            .f(client)
            .b(BASE_URL)
            .a(gsonConverter)
            .d()
    }

}
