/*
 * Declares the account endpoints as a Retrofit service. Each method maps to a relative path joined
 * to the client's base URL. Each returns an RxJava 3 Observable that sends the request when
 * subscribed and emits the decoded response once. Request bodies are serialized by whichever
 * converter the Retrofit instance registers.
 */
package api

import com.evneren.master4d.server.body.ChangePasswordParams
import com.evneren.master4d.server.body.LoginParams
import com.evneren.master4d.server.body.RegisterParams
import com.evneren.master4d.server.body.RegisterSocialParams
import com.evneren.master4d.server.body.RegisterVerifyOtpParams
import com.evneren.master4d.server.body.ResetPasswordParams
import com.evneren.master4d.server.body.UpdateFcmParams
import com.evneren.master4d.server.response.JsonGetVersion
import com.evneren.master4d.server.response.JsonLogin
import com.evneren.master4d.server.response.JsonMasterData
import com.evneren.master4d.server.response.JsonRegister
import com.evneren.master4d.server.response.JsonRegisterSendOtp
import com.evneren.master4d.server.response.RootResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountApi {

    @POST("register")
    fun register(@Body param: RegisterParams?): Observable<JsonRegister>

    @POST("logout")
    fun logout(): Observable<RootResponse>

    @GET("apk_version")
    fun getApkVersion(@Query("platform") platform: String): Observable<JsonGetVersion>

    @POST("register-send-otp")
    fun sendRegisterOtp(@Body param: RegisterVerifyOtpParams?): Observable<JsonRegisterSendOtp>

    @POST("change-password")
    fun changePassword(@Body param: ChangePasswordParams?): Observable<RootResponse>

    @POST("update-fcm")
    fun updateFcmToken(@Body param: UpdateFcmParams?): Observable<RootResponse>

    @GET("master-data")
    fun getMasterData(): Observable<JsonMasterData>

    @POST("forgot-password")
    fun forgotPassword(@Body param: ResetPasswordParams?): Observable<RootResponse>

    @POST("register-social")
    fun registerSocial(@Body param: RegisterSocialParams?): Observable<JsonRegister>

    @POST("login")
    fun login(@Body param: LoginParams?): Observable<JsonLogin>
}
