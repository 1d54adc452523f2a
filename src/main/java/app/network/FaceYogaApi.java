package app.network;

import hu.prinezo.faceyoga.services.network.dto.ArticleDto;
import hu.prinezo.faceyoga.services.network.dto.ContentImageUploadResponseDto;
import hu.prinezo.faceyoga.services.network.dto.ExerciseAnalyticsDto;
import hu.prinezo.faceyoga.services.network.dto.ExerciseDto;
import hu.prinezo.faceyoga.services.network.dto.RenmeNexExerciseDto;
import hu.prinezo.faceyoga.services.network.dto.RenmeNexImageDeleteDto;
import hu.prinezo.faceyoga.services.network.dto.RenmeNexImageResponseDto;
import hu.prinezo.faceyoga.services.network.dto.RenmeNexWorkoutDto;
import hu.prinezo.faceyoga.services.network.dto.PushTokenDto;
import hu.prinezo.faceyoga.services.network.dto.TipDeleteDto;
import hu.prinezo.faceyoga.services.network.dto.TipDto;
import hu.prinezo.faceyoga.services.network.dto.TipUploadDto;
import hu.prinezo.faceyoga.services.network.dto.UserChangePasswordRequestDto;
import hu.prinezo.faceyoga.services.network.dto.UserCreateRequestDto;
import hu.prinezo.faceyoga.services.network.dto.UserCreateResponseDto;
import hu.prinezo.faceyoga.services.network.dto.UserFilterRequestDto;
import hu.prinezo.faceyoga.services.network.dto.UserForgotPasswordRequestDto;
import hu.prinezo.faceyoga.services.network.dto.UserLoginRequestDto;
import hu.prinezo.faceyoga.services.network.dto.UserLoginResponseDto;
import hu.prinezo.faceyoga.services.network.dto.UserRegisterRequestDto;
import hu.prinezo.faceyoga.services.network.dto.UserRegisterResponseDto;
import hu.prinezo.faceyoga.services.network.dto.UserResponseDto;
import hu.prinezo.faceyoga.services.network.dto.UserSocialRequestDto;
import hu.prinezo.faceyoga.services.network.dto.UserUpdateRequestDto;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

/**
 * HTTP API of the backend.
 */
public interface FaceYogaApi {

    /**
     * Each path must match the server route exactly, including case and version segments. The
     * Continuation type argument names the response type the call yields.
     */
    @POST("user/createNewUser")
    public Object createUser(@Body UserCreateRequestDto dto,
                                           Continuation<? super UserCreateResponseDto> $completion);

    @POST("user/register")
    public Object register(@Body UserRegisterRequestDto dto,
                                         Continuation<? super UserRegisterResponseDto> $completion);

    @POST("user/login")
    public Object login(@Body UserLoginRequestDto dto,
                                      Continuation<? super UserLoginResponseDto> $completion);

    @POST("push/upload")
    public Object registerPushToken(@Body PushTokenDto dto,
                                         Continuation<? super String> $completion);

    @POST("user/loginFacebook")
    public Object loginFacebook(@Body UserSocialRequestDto dto,
                             Continuation<? super UserLoginResponseDto> $completion);

    @POST("user/loginGoogle")
    public Object loginGoogle(@Body UserSocialRequestDto dto,
                             Continuation<? super UserLoginResponseDto> $completion);

    @POST("user/forgotpassword")
    public Object forgotPassword(@Body UserForgotPasswordRequestDto dto,
                             Continuation<? super String> $completion);

    @POST("user/changepassword")
    public Object changePassword(@Body UserChangePasswordRequestDto dto,
                             Continuation<? super UserResponseDto> $completion);

    /**
     * Same path as getUser; only the HTTP method decides between update and read.
     */
    @PUT("user/me")
    public Object updateUser(@Body UserUpdateRequestDto userUpdateRequestDto,
                             Continuation<? super UserResponseDto> $completion);

    @GET("user/me")
    public Object getUser(Continuation<? super UserResponseDto> $completion);

    @Multipart
    @POST("user/avatar")
    public Object uploadAvatar(@Part MultipartBody.Part file,
                             Continuation<? super UserResponseDto> $completion);

    @POST("user/delete")
    public Object deleteAccount(Continuation<? super String> $completion);

    /**
     * Uses POST even though it only reads and sends no body. The method must stay as declared to
     * match the route, as with getTips and getNews.
     */
    @POST("exercise/v4/getExercises")
    public Object getExercises(Continuation<? super List<ExerciseDto>> $completion);

    /**
     * The reply carries no value; only success or failure of the call matters.
     */
    @POST("analytics/exerciseCompletionState")
    public Object sendExerciseAnalytics(@Body ExerciseAnalyticsDto dto,
                                        Continuation<? super Unit> $completion);

    @POST("tip/getTipsV3")
    public Object getTips(Continuation<? super List<TipDto>> $completion);

    @POST("tip/uploadTipV2")
    public Object uploadTip(@Body TipUploadDto tipUploadDto, Continuation<? super String> $completion);

    @Multipart
    @POST("tip/image")
    public Object uploadTipImage(@Part MultipartBody.Part file,
                               Continuation<? super ContentImageUploadResponseDto> $completion);

    @POST("tip/delete")
    public Object deleteTip(@Body TipDeleteDto tipDeleteDto, Continuation<? super String> $completion);

    @POST("news/v2/news")
    public Object getNews(Continuation<? super List<ArticleDto>> $completion);

    @POST("user/getUsers")
    public Object getUsers(@Body UserFilterRequestDto dto, Continuation<? super List<UserResponseDto>> $completion);

    /**
     * Sends every image as its own part in a single multipart PUT.
     */
    @Multipart
    @PUT("renmenex/images")
    public Object uploadRenmeNexImages(@Part List<MultipartBody.Part> files, Continuation<? super String> $completion);

    @GET("renmenex/images")
    public Object getRenmeNexImages(Continuation<? super List<RenmeNexImageResponseDto>> $completion);

    /**
     * A DELETE that carries the list as its request body, which needs the generic HTTP form with
     * hasBody set.
     */
    @HTTP(method = "DELETE", path = "renmenex/images", hasBody = true)
    public Object deleteRenmeNexImages(@Body List<RenmeNexImageDeleteDto> dto,
                             Continuation<? super String> $completion);

    @GET("renmenex/workouts")
    public Object getRenmeNexWorkouts(Continuation<? super List<RenmeNexWorkoutDto>> $completion);

    /**
     * Sends the whole list in one PUT to the same path that getRenmeNexWorkouts reads.
     */
    @PUT("renmenex/workouts")
    public Object updateRenmeNexWorkouts(@Body List<RenmeNexWorkoutDto> dto,
                                        Continuation<? super String> $completion);

    @GET("renmenex/exercises")
    public Object getRenmeNexExercises(Continuation<? super List<RenmeNexExerciseDto>> $completion);

    @PUT("renmenex/exercises")
    public Object updateRenmeNexExercises(@Body List<RenmeNexExerciseDto> dto,
                                           Continuation<? super String> $completion);
}
