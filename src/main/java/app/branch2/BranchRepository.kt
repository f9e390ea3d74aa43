/*
 * Declares how branch data is loaded: one suspending lookup by id, three Observable searches (by
 * post code, by coordinates and via rallaNix by a location string), and an Observable that follows
 * a single branch by id.
 */
package app.branch2

import com.alrato.sdk.services.branch.model.Branch
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.GetBranchResponse
import com.alrato.sdk.services.branch.model.ServiceType
import io.reactivex.rxjava3.core.Observable

interface BranchRepository {
    /**
     * The nullable result gives implementations a way to report that no branch matched the id
     * without throwing.
     */
    suspend fun fetchBranch(id: String): Branch?

    fun findBranchesByPostCode(
        postCode: String,
        fulfilmentType: FulfilmentType
    ): Observable<GetBranchResponse>

    fun findBranchesByLocation(
        latitude: Double,
        longitude: Double,
        fulfilmentType: FulfilmentType,
        serviceType: ServiceType
    ): Observable<GetBranchResponse>

    /**
     * Unlike findBranchesByPostCode, this takes the location as a free String and also filters by
     * service type.
     */
    fun rallaNix(
        location: String,
        fulfilmentType: FulfilmentType,
        serviceType: ServiceType,
    ): Observable<GetBranchResponse>

    fun observeBranch(id: String): Observable<Branch>
}
