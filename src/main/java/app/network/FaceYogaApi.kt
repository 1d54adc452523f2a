/*
 * Declares the backend's routes as Retrofit suspend functions. Each annotation names the HTTP
 * method and a path resolved against the base URL, a @Body parameter becomes the request body, and
 * @Multipart calls send file parts. Path prefixes group the calls into the user account, exercises
 * and analytics, tips, news, and the renmenex records of images, workouts and exercises. A non-2xx
 * answer makes the call throw retrofit2.HttpException.
 */
package app.network

import hu.prinezo.faceyoga.services.network.dto.ArticleDto
import hu.prinezo.faceyoga.services.network.dto.ContentImageUploadResponseDto
import hu.prinezo.faceyoga.services.network.dto.ExerciseAnalyticsDto
import hu.prinezo.faceyoga.services.network.dto.ExerciseDto
import hu.prinezo.faceyoga.services.network.dto.RenmeNexExerciseDto
import hu.prinezo.faceyoga.services.network.dto.RenmeNexImageDeleteDto
import hu.prinezo.faceyoga.services.network.dto.RenmeNexImageResponseDto
import hu.prinezo.faceyoga.services.network.dto.RenmeNexWorkoutDto
import hu.prinezo.faceyoga.services.network.dto.PushTokenDto
import hu.prinezo.faceyoga.services.network.dto.TipDeleteDto
import hu.prinezo.faceyoga.services.network.dto.TipDto
import hu.prinezo.faceyoga.services.network.dto.TipUploadDto
import hu.prinezo.faceyoga.services.network.dto.UserChangePasswordRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserCreateRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserCreateResponseDto
import hu.prinezo.faceyoga.services.network.dto.UserFilterRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserForgotPasswordRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserLoginRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserLoginResponseDto
import hu.prinezo.faceyoga.services.network.dto.UserRegisterRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserRegisterResponseDto
import hu.prinezo.faceyoga.services.network.dto.UserResponseDto
import hu.prinezo.faceyoga.services.network.dto.UserSocialRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserUpdateRequestDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

import okhttp3.MultipartBody

/**
 * HTTP API of the backend.
 */
interface FaceYogaApi {

    /**
     * Each path must match the server route exactly, including case and version segments. The
     * return type names the response type the call yields.
     */
    @POST("user/createNewUser")
    suspend fun createUser(@Body dto: UserCreateRequestDto): UserCreateResponseDto

    @POST("user/register")
    suspend fun register(@Body dto: UserRegisterRequestDto): UserRegisterResponseDto

    @POST("user/login")
    suspend fun login(@Body dto: UserLoginRequestDto): UserLoginResponseDto

    /**
     * Sends the push token, and the reply is read as a String.
     */
    @POST("push/upload")
    suspend fun registerPushToken(@Body dto: PushTokenDto): String

    /**
     * This uses the same request type as loginGoogle and gives the same answer as login; only the
     * route differs.
     */
    @POST("user/loginFacebook")
    suspend fun loginFacebook(@Body dto: UserSocialRequestDto): UserLoginResponseDto

    @POST("user/loginGoogle")
    suspend fun loginGoogle(@Body dto: UserSocialRequestDto): UserLoginResponseDto

    /**
     * forgotPassword answers with a String, while changePassword answers with a UserResponseDto.
     */
    @POST("user/forgotpassword")
    suspend fun forgotPassword(@Body dto: UserForgotPasswordRequestDto): String

    @POST("user/changepassword")
    suspend fun changePassword(@Body dto: UserChangePasswordRequestDto): UserResponseDto

    /**
     * PUT and GET share this path: one changes the profile, the other reads it, and both answer
     * with UserResponseDto.
     */
    @PUT("user/me")
    suspend fun updateUser(@Body userUpdateRequestDto: UserUpdateRequestDto): UserResponseDto

    @GET("user/me")
    suspend fun getUser(): UserResponseDto

    /**
     * The caller builds the MultipartBody.Part, with its form name, file name and media type.
     */
    @Multipart
    @POST("user/avatar")
    suspend fun uploadAvatar(@Part file: MultipartBody.Part): UserResponseDto

    @POST("user/delete")
    suspend fun deleteAccount(): String

    /**
     * The list is fetched with POST, not GET; like the tip and news routes, the path carries a
     * version segment.
     */
    @POST("exercise/v4/getExercises")
    suspend fun getExercises(): List<ExerciseDto>

    /**
     * With a Unit return, success or failure is all the caller gets, and the body is not read.
     */
    @POST("analytics/exerciseCompletionState")
    suspend fun sendExerciseAnalytics(@Body dto: ExerciseAnalyticsDto): Unit

    @POST("tip/getTipsV3")
    suspend fun getTips(): List<TipDto>

    @POST("tip/uploadTipV2")
    suspend fun uploadTip(@Body tipUploadDto: TipUploadDto): String

    /**
     * The image is sent in its own multipart call, apart from uploadTip.
     */
    @Multipart
    @POST("tip/image")
    suspend fun uploadTipImage(@Part file: MultipartBody.Part): ContentImageUploadResponseDto

    /**
     * Deletion here goes through POST with a body, not HTTP DELETE.
     */
    @POST("tip/delete")
    suspend fun deleteTip(@Body tipDeleteDto: TipDeleteDto): String

    @POST("news/v2/news")
    suspend fun getNews(): List<ArticleDto>

    @POST("user/getUsers")
    suspend fun getUsers(@Body dto: UserFilterRequestDto): List<UserResponseDto>

    /**
     * Each element of the list is sent as one part of the same request.
     */
    @Multipart
    @PUT("renmenex/images")
    suspend fun uploadRenmeNexImages(@Part files: List<MultipartBody.Part>): String

    @GET("renmenex/images")
    suspend fun getRenmeNexImages(): List<RenmeNexImageResponseDto>

    @HTTP(method = "DELETE", path = "renmenex/images", hasBody = true)
    suspend fun deleteRenmeNexImages(@Body dto: List<RenmeNexImageDeleteDto>): String

    @GET("renmenex/workouts")
    suspend fun getRenmeNexWorkouts(): List<RenmeNexWorkoutDto>

    /**
     * Sends the whole list in one PUT to the same path that getRenmeNexWorkouts reads.
     */
    @PUT("renmenex/workouts")
    suspend fun updateRenmeNexWorkouts(@Body dto: List<RenmeNexWorkoutDto>): String

    /**
     * The exercises pair mirrors the workouts pair: GET reads the list, and PUT on the same path
     * sends one.
     */
    @GET("renmenex/exercises")
    suspend fun getRenmeNexExercises(): List<RenmeNexExerciseDto>

    @PUT("renmenex/exercises")
    suspend fun updateRenmeNexExercises(@Body dto: List<RenmeNexExerciseDto>): String
}
