/*
 * Reads and updates the profile through the single path my-profile, with the HTTP method choosing
 * the action: GET returns the profile and POST sends the update body.
 */
package api

import com.evneren.master4d.server.body.UpdateProfileParam
import com.evneren.master4d.server.response.JsonGetProfile
import com.evneren.master4d.server.response.RootResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ProfileApi {

    @GET("my-profile")
    fun getProfile(): Observable<JsonGetProfile>

    @POST("my-profile")
    fun updateProfile(@Body param: UpdateProfileParam): Observable<RootResponse>
}
