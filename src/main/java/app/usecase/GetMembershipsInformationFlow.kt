/*
 * Emits a membership lookup result each time either the auth state flow or the membership type
 * flow emits, keeping only the latest auth state from the pair. A logged-out state yields a
 * failure carrying BreakSignal.SIGNAL and skips the fetch; any other state calls the fetcher. An
 * upstream error emits one failure result and ends the flow, and equal consecutive results are
 * dropped.
 */
package app.usecase

import app.auth4.AuthClient
import app.loyalty.membership.MembershipInfoFetcher
import app.loyalty.membership.MembershipRepository
import app.signal.BreakSignal
import com.alrato.sdk.domain.core.loyalty.model.MembershipsInformation
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class GetMembershipsInformationFlow(
    private val getMembershipsInformation: MembershipInfoFetcher,
    private val membershipRepository: MembershipRepository,
    private val authenticator: AuthClient,
) {

    fun membershipsInformationFlow(): Flow<Result<MembershipsInformation>> {
        // Nothing is emitted until both source flows have produced at least one value.
        return combine(
            authenticator.states,
            membershipRepository.getMembershipTypeFlow()
        ) { states, _ ->
            states
        }.map {
            if (it.isLoggedOut()) {
                Result.failure(BreakSignal.SIGNAL)
            } else {
                getMembershipsInformation.getMembership()
            }
        }.catch { error ->
            emit(Result.failure(error))
        }.distinctUntilChanged()
    }
}
