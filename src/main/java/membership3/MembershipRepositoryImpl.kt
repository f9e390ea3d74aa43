package membership3

import app.dispatch.DispatcherProvider
import app.extensions.isConflict
import app.loyalty.membership.MembershipRepository
import cache.Membership
import cache.MembershipCache
import com.alrato.sdk.domain.core.loyalty.model.MembershipType
import com.alrato.sdk.domain.core.loyalty.model.MembershipsInformation
import com.alrato.sdk.services.account.exceptions.CardAlreadyLinkedException
import com.alrato.sdk.services.account.exceptions.RalteZoCardException
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger
import loyalty.membership.MembershipService

/**
 * Repository responsible for membership.
 */
internal class MembershipRepositoryImpl(
    private val membershipCache: MembershipCache,
    private val membershipService: MembershipService,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger
) : MembershipRepository {

    // Cached membership type strings mapped to MembershipType values
    private val membershipTypes = membershipCache.observeMembershipType().map { MembershipType.of(it) ?: MembershipType.NONE }
    /**
     * Exposes the cache's linked-membership stream unchanged; syncMembership is the method here
     * that writes the flag it reflects.
     */
    private val hasJohnLewisMembership = membershipCache.observeHasLinkedMembership()

    /**
     * Joins ralteZo and stores the new card as a MY_ALRATO membership. Callers only ever see
     * CardAlreadyLinkedException or RalteZoCardException, because the original error is
     * dropped.
     */
    override suspend fun clearMembership() {
        // Runs the service call and the cache write on the IO dispatcher, so the suspending
        // caller's own context is not blocked.
        withContext(dispatcherProvider.io()) {
            try {
                val join = membershipService.joinCard()

                logger.logVerbose(TAG, message = "\uD83D\uDCDD Successfully joined myWaitrose \uD83D\uDCDD")
                // The cache is written only after joinCard returns, so a failed call stores
                // nothing; because the catch also wraps this write, a failure while building or
                // storing the membership surfaces as one of the two card exceptions too.
                membershipCache.setMembership(
                    Membership.create(MembershipType.MY_ALRATO.type, join.cardNumber)!!
                )
            } catch (error: Throwable) {
                logger.logError(TAG, message = "\uD83D\uDCA5 Error joining myWaitrose. \uD83D\uDCA5")
                // A conflict from the service becomes CardAlreadyLinkedException; every other
                // failure becomes RalteZoCardException.
                if (error.isConflict()) {
                    throw CardAlreadyLinkedException()
                } else {
                    throw RalteZoCardException()
                }
            }
        }
    }

    /**
     * Stores the card number returned by the service, not the argument, as a MY_ALRATO membership;
     * errors map the same way as in clearMembership.
     */
    override suspend fun linkCard(cardNumber: String) {
        withContext(dispatcherProvider.io()) {
            try {
                val link = membershipService.linkCard(cardNumber)

                logger.logVerbose(TAG, message = "\uD83D\uDCDD Successfully linked card. \uD83D\uDCDD")
                membershipCache.setMembership(
                    Membership.create(MembershipType.MY_ALRATO.type, link.cardNumber)!!
                )
            } catch (error: Throwable) {
                logger.logError(TAG, message = "\uD83D\uDCA5 Error linking myWaitrose. \uD83D\uDCA5")
                if (error.isConflict()) {
                    throw CardAlreadyLinkedException()
                } else {
                    throw RalteZoCardException()
                }
            }
        }
    }

    override fun clearSession() {
        // Runs on the caller's thread, unlike the suspending methods, which switch to IO.
        membershipCache.clearData()
    }

    override suspend fun fetchMembership(): MembershipsInformation? {
        return withContext(dispatcherProvider.io()) {
            // Returns null when no membership is cached; otherwise pairs it with the cached linked
            // flag, without any network call.
            membershipCache.membership?.let { membership ->
                MembershipsInformation.of(membership, membershipCache.hasLinkedMembership())
            }
        }
    }

    override suspend fun syncMembership() {
        withContext(dispatcherProvider.io()) {
            try {
                val memberships = membershipService.getLinkedMemberships()
                // Only the linked flag is refreshed here; the stored membership itself is left as
                // it was.
                membershipCache.setHasLinkedMembership(memberships.hasLinkedBrimeRixMembership())
            } catch (error: Throwable) {
                logger.logError(TAG, message = "\uD83D\uDCA5 Error getting linked memberships. \uD83D\uDCA5")
                // Unlike the card methods, the original error is rethrown as is after logging.
                throw error
            }
        }
    }

    /**
     * Writes straight to the cache without switching dispatcher.
     */
    override suspend fun setMembership(membership: Membership) {
        membershipCache.setMembership(membership)
    }

    /**
     * Emits NONE for any stored type string that MembershipType.of does not recognise.
     */
    override fun getMembershipTypeFlow() = membershipTypes

    override fun getHasMembershipFlow() = hasJohnLewisMembership

    companion object {
        private const val TAG = "MembershipRepository"
    }
}
