/*
 * Declares the affiliate endpoints as a Retrofit service. GET calls read commission, summary,
 * referral, downline and group data, and POST calls change plans, groups, names and members. Every
 * method yields an Observable that performs the request on subscription. The body parameters here
 * are non-nullable, so Kotlin callers cannot hand Retrofit a null body.
 */
package api

import com.evneren.master4d.server.body.AddAffiliateMemberParam
import com.evneren.master4d.server.body.AddCommPlanParam
import com.evneren.master4d.server.body.ChangeAffiliateGroupParam
import com.evneren.master4d.server.body.ReferralCustomNameParam
import com.evneren.master4d.server.body.UpdateMemberAffiliateGroupParam
import com.evneren.master4d.server.response.JsonAddCommPlanMasterData
import com.evneren.master4d.server.response.JsonBonusCommission
import com.evneren.master4d.server.response.JsonGetAffiliateGroup
import com.evneren.master4d.server.response.JsonGetAffiliateSummary
import com.evneren.master4d.server.response.JsonGetCommPlan
import com.evneren.master4d.server.response.JsonGetDownline
import com.evneren.master4d.server.response.JsonReferral
import com.evneren.master4d.server.response.RootResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AffiliateApi {

    @GET("addCommPlanMasterData")
    fun getAddCommPlanMasterData(): Observable<JsonAddCommPlanMasterData>

    /**
     * Retrofit omits any query parameter whose value is null, so getAffiliateCommission(1, 20,
     * null, null) requests affiliate-commission?page=1&item_per_page=20 with no date filter. The
     * dates are sent as given, and no format is checked here.
     */
    @GET("affiliate-commission")
    fun getAffiliateCommission(
        @Query("page") page: Int?,
        @Query("item_per_page") itemPerPage: Int?,
        @Query("fdate") fdate: String?,
        @Query("tdate") tdate: String?,
    ): Observable<JsonBonusCommission>

    @POST("addCommPlan")
    fun submitCommPlan(@Body param: AddCommPlanParam): Observable<RootResponse>

    /**
     * Both dates are optional in the same way, so passing only fdate sends just that one bound.
     */
    @GET("affiliate-summary")
    fun getAffiliateSummary(
        @Query("fdate") fdate: String?,
        @Query("tdate") tdate: String?,
    ): Observable<JsonGetAffiliateSummary>

    @GET("referral")
    fun getReferral(): Observable<JsonReferral>

    @POST("update-member-aff-group")
    fun updateMemberAffGroup(@Body param: UpdateMemberAffiliateGroupParam): Observable<RootResponse>

    @GET("getCommPlan")
    fun getCommPlan(): Observable<JsonGetCommPlan>

    @POST("referral-custom-name")
    fun updateReferralCustomName(@Body param: ReferralCustomNameParam): Observable<RootResponse>

    @GET("list-aff-group")
    fun getAffiliateGroupList(): Observable<JsonGetAffiliateGroup>

    /**
     * Paging and dates follow the same rules as getAffiliateCommission, with an added username
     * filter. A null username omits the parameter rather than sending an empty one.
     */
    @GET("downline-list")
    fun getDownlineList(
        @Query("page") page: Int?,
        @Query("item_per_page") itemPerPage: Int?,
        @Query("username") username: String?,
        @Query("fdate") fdate: String?,
        @Query("tdate") tdate: String?,
    ): Observable<JsonGetDownline>

    @POST("change-aff-group")
    fun changeAffiliateGroup(@Body param: ChangeAffiliateGroupParam): Observable<RootResponse>

    @POST("add-new-member")
    fun addNewMember(@Body param: AddAffiliateMemberParam): Observable<RootResponse>
}
