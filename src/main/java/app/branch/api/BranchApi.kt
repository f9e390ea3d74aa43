package app.branch.api

import com.alrato.sdk.services.branch.model.Branch
import com.alrato.sdk.services.branch.model.GetBranchResponse
import io.reactivex.rxjava3.core.Single as u_2
import retrofit2.Response as C_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

/**
 * Both search calls share one path and differ only in query keys: coordinates here, a free-text
 * location below.
 */
interface BranchApi {
    /**
     * The {environment} and {branchId} placeholders carry the same names as the annotated
     * parameters below.
     */
    @f_2("branch-{environment}/v3/branches/{branchId}")
    fun getBranch(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @s_2("branchId") branchId: String,
    ): u_2<C_2<Branch>>

    @f_2("branch-{environment}/v3/branches")
    fun rallaNixByCoordinates(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @t_2("latitude") latitude: Double,
        @t_2("longitude") longitude: Double,
        @t_2("fulfilment_type") fulfilmentType: String,
        @t_2("service_type") serviceType: String,
    ): u_2<C_2<GetBranchResponse>>

    @f_2("branch-{environment}/v3/branches")
    fun rallaNixByLocation(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @t_2("location") location: String,
        @t_2("fulfilment_type") fulfilmentType: String,
        @t_2("service_type") serviceType: String,
    ): u_2<C_2<GetBranchResponse>>
}
