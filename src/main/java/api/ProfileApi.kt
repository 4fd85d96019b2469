package api

import com.evneren.master4d.server.body.UpdateProfileParam
import com.evneren.master4d.server.response.JsonGetProfile
import com.evneren.master4d.server.response.RootResponse
import fe.f_2
import lg.Body
import lg.GET
import lg.POST

/**
 * GET and POST share the "my-profile" path. Only the verb separates reading the profile from
 * updating it, so a path change must touch both.
 */
interface ProfileApi {

    @GET("my-profile")
    fun getProfile(): f_2<JsonGetProfile>

    @POST("my-profile")
    fun updateProfile(@Body param: UpdateProfileParam): f_2<RootResponse>
}
