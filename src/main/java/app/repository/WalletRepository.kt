package app.repository

import api.WalletApi
import app.network2.ApiClient
import com.evneren.master4d.server.response.JsonWalletBalance
import io.reactivex.rxjava3.core.Observable

class WalletRepository {

    /**
     * Reads the wallet balance. walletId goes out as with_last_transactions: 1 also asks for the
     * last transactions. timeoutTag tags the request for the error tracker.
     */
    fun getWalletBalance(walletId: Int, timeoutTag: String): Observable<JsonWalletBalance> =
        (ApiClient.createService(WalletApi::class.java, timeoutTag, 60L) as WalletApi).getWalletBalance(walletId)
}
