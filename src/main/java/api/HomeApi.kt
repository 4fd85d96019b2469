/*
 * Declares three parameterless GET calls for home, partnership and drawer navigation data, each an
 * Observable emitting one decoded response per subscription.
 */
package api

import com.evneren.master4d.server.response.JsonDrawerNavData
import com.evneren.master4d.server.response.JsonHome
import com.evneren.master4d.server.response.JsonPartnership
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface HomeApi {

    @GET("home")
    fun getHome(): Observable<JsonHome>

    @GET("partnership-data")
    fun getPartnershipData(): Observable<JsonPartnership>

    @GET("drawer-nav-data")
    fun getDrawerNavData(): Observable<JsonDrawerNavData>
}
