/*
 * Declares the wallet endpoints as a Retrofit service. GET calls load balances, history and the
 * master data for deposits, withdrawals and history. POST calls add deposits and banks, remove
 * banks, submit withdrawals and transfer between wallets. The path withdrawal serves both a GET
 * and a POST, told apart only by the HTTP method.
 */
package api

import com.evneren.master4d.server.body.AddBankParams
import com.evneren.master4d.server.body.AddDepositParams
import com.evneren.master4d.server.body.RemoveBankParam
import com.evneren.master4d.server.body.SubmitWithdrawalParams
import com.evneren.master4d.server.body.TransferUserWalletParams
import com.evneren.master4d.server.response.JsonAddBank
import com.evneren.master4d.server.response.JsonAddPaymentGatewayDeposit
import com.evneren.master4d.server.response.JsonDepositMasterData
import com.evneren.master4d.server.response.JsonHistory
import com.evneren.master4d.server.response.JsonHistoryMasterData
import com.evneren.master4d.server.response.JsonSubmitWithdrawal
import com.evneren.master4d.server.response.JsonWalletBalance
import com.evneren.master4d.server.response.JsonWithdrawalMasterData
import com.evneren.master4d.server.response.RootResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WalletApi {

    @GET("history-master-data")
    fun getHistoryMasterData(): Observable<JsonHistoryMasterData>

    /**
     * addDeposit and addPaymentGatewayDeposit send the same AddDepositParams body to different
     * paths and decode different responses. As with the other nullable bodies here, a null makes
     * Retrofit throw.
     */
    @POST("add-deposit")
    fun addDeposit(@Body param: AddDepositParams?): Observable<RootResponse>

    /**
     * with_last_transactions is sent as the integer's decimal text and left out entirely when
     * null.
     */
    @GET("transfer-wallet")
    fun getWalletBalance(
        @Query("with_last_transactions") withLastTransactions: Int?,
    ): Observable<JsonWalletBalance>

    @GET("withdrawal")
    fun getWithdrawalMasterData(): Observable<JsonWithdrawalMasterData>

    @POST("add-payment-gateway-deposit")
    fun addPaymentGatewayDeposit(@Body param: AddDepositParams?): Observable<JsonAddPaymentGatewayDeposit>

    @POST("add-bank")
    fun addBank(@Body param: AddBankParams?): Observable<JsonAddBank>

    @POST("remove-bank")
    fun removeBank(@Body param: RemoveBankParam?): Observable<RootResponse>

    @GET("deposit-master-data")
    fun getDepositMasterData(): Observable<JsonDepositMasterData>

    @POST("withdrawal")
    fun submitWithdrawal(@Body param: SubmitWithdrawalParams?): Observable<JsonSubmitWithdrawal>

    /**
     * Every filter is optional: getHistory(v, 2, 10, null, null) sends view, page=2 and
     * item_per_page=10 and no date bounds.
     */
    @GET("history")
    fun getHistory(
        @Query("view") view: String?,
        @Query("page") page: Int?,
        @Query("item_per_page") itemPerPage: Int?,
        @Query("fdate") fdate: String?,
        @Query("tdate") tdate: String?,
    ): Observable<JsonHistory>

    @POST("transfer-user-wallet")
    fun transferUserWallet(@Body param: TransferUserWalletParams?): Observable<RootResponse>
}
