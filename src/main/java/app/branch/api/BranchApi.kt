/*
 * Declares Retrofit GET endpoints for branch data, each returning an RxJava Single of the raw
 * Response so callers see status codes as well as bodies. Every call sends a TAG header and puts
 * the environment into the path prefix, e.g. environment "dev" gives branch-dev/v3/branches.
 */
package app.branch.api

import com.alrato.sdk.services.branch.model.Branch
import com.alrato.sdk.services.branch.model.GetBranchResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface BranchApi {
    @GET("branch-{environment}/v3/branches/{branchId}")
    fun getBranch(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("branchId") branchId: String,
    ): Single<Response<Branch>>

    /**
     * Both search calls use this same path and response type.
     */
    @GET("branch-{environment}/v3/branches")
    fun rallaNixByCoordinates(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("fulfilment_type") fulfilmentType: String,
        @Query("service_type") serviceType: String,
    ): Single<Response<GetBranchResponse>>

    /**
     * They differ only in their query: a free-text location here, a latitude and longitude pair
     * above.
     */
    @GET("branch-{environment}/v3/branches")
    fun rallaNixByLocation(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Query("location") location: String,
        @Query("fulfilment_type") fulfilmentType: String,
        @Query("service_type") serviceType: String,
    ): Single<Response<GetBranchResponse>>
}
