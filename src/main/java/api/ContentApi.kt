/*
 * Declares Retrofit calls for package information, blogs, promotions and CMS data, each returning
 * an Observable that runs the request when subscribed.
 */
package api

import com.evneren.master4d.server.body.UpdatePackageParam
import com.evneren.master4d.server.response.JsonAllBlog
import com.evneren.master4d.server.response.JsonCmsData
import com.evneren.master4d.server.response.JsonGetPackageInfo
import com.evneren.master4d.server.response.JsonPostPackage
import com.evneren.master4d.server.response.JsonPromotion
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ContentApi {

    /**
     * The body must still be non-null at call time, since Retrofit rejects a null body despite the
     * nullable type.
     */
    @POST("update-package")
    fun updatePackage(@Body param: UpdatePackageParam?): Observable<JsonPostPackage>

    @GET("get-package")
    fun getPackage(): Observable<JsonGetPackageInfo>

    /**
     * A null category drops the query parameter, so all-blog is requested with no filter.
     */
    @GET("all-blog")
    fun getAllBlogs(
        @Query("category") category: String?,
    ): Observable<JsonAllBlog>

    @GET("get-promotion")
    fun getPromotions(): Observable<JsonPromotion>

    @GET("cms-data")
    fun getCmsData(): Observable<JsonCmsData>
}
