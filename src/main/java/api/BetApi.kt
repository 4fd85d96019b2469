/*
 * Declares the betting endpoints as a Retrofit service. Master data and the lottery pool list are
 * fetched with GET. Placing, checking, cancelling and rebuying bets are POSTs whose responses are
 * decoded into a separate type for each call.
 */
package api

import com.evneren.master4d.server.body.CheckOrderParam
import com.evneren.master4d.server.body.PlaceBetParam
import com.evneren.master4d.server.body.PlaceBetTwoParam
import com.evneren.master4d.server.body.ReBuyCancelBetParam
import com.evneren.master4d.server.response.JsonBet
import com.evneren.master4d.server.response.JsonBet2LotteryPool
import com.evneren.master4d.server.response.JsonBetOneMasterData
import com.evneren.master4d.server.response.JsonBetTwo
import com.evneren.master4d.server.response.JsonCancelBet
import com.evneren.master4d.server.response.JsonCheckOrder
import com.evneren.master4d.server.response.JsonReBet
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BetApi {

    @GET("retrieve-lottery-pool-list")
    fun getLotteryPoolList(): Observable<JsonBet2LotteryPool>

    @POST("place-bet")
    fun placeBet(@Body param: PlaceBetParam): Observable<JsonBet>

    /**
     * cancelBet and rebuyBet send the same ReBuyCancelBetParam body but decode into different
     * response types.
     */
    @POST("cancel-bet")
    fun cancelBet(@Body param: ReBuyCancelBetParam): Observable<JsonCancelBet>

    @GET("get-bet-master-data")
    fun getBetMasterData(): Observable<JsonBetOneMasterData>

    @POST("check-order")
    fun checkOrder(@Body param: CheckOrderParam): Observable<JsonCheckOrder>

    /**
     * Only this method's body is nullable, and a null still makes Retrofit throw when it builds
     * the request.
     */
    @POST("rebuy-bet")
    fun rebuyBet(@Body param: ReBuyCancelBetParam?): Observable<JsonReBet>

    @POST("place-bet-two")
    fun placeBetTwo(@Body param: PlaceBetTwoParam): Observable<JsonBetTwo>
}
