package api

import com.evneren.master4d.server.response.JsonDrawerNavData
import com.evneren.master4d.server.response.JsonHome
import com.evneren.master4d.server.response.JsonPartnership
import io.reactivex.rxjava3.core.Observable as f_2
import retrofit2.http.GET

/**
 * Every call here is a parameterless GET.
 */
interface HomeApi {

    @GET("home")
    fun getHome(): f_2<JsonHome>

    @GET("partnership-data")
    fun getPartnershipData(): f_2<JsonPartnership>

    @GET("drawer-nav-data")
    fun getDrawerNavData(): f_2<JsonDrawerNavData>
}
