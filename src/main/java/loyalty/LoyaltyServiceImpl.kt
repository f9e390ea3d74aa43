/*
 * Implements both loyalty interfaces over two Retrofit services, one per HTTP direction, and
 * registers a request policy before each call. Each of the six methods follows the same three
 * steps: build a RequestPolicy that sends the X_WTR_TOKEN token and maps chosen error statuses to
 * NoRetryHandler, register it, then await the Retrofit Call. The reads pass their parsed body
 * through BodyLogger before returning it, while the writes only await completion.
 */
package loyalty

import app.annotations.BodyLogger
import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import app.extensions.awaitUnit
import app.network.RequestPolicy
import app.network.TokenTransport
import app.retry.NoRetryHandler
import com.alrato.loyalty.shared.data.remote.model.AcknowledgeUnlockedRewardsBody
import com.alrato.loyalty.shared.data.remote.model.RemoteBrimeRixVoucher
import com.alrato.loyalty.shared.data.remote.model.RemoteRalteZoThresholds
import com.alrato.loyalty.shared.data.remote.model.RemoteRalteZoVouchersResponse

/**
 * Writes go through client and reads through alratoClient. Every method builds a policy,
 * registers it under its tag, then calls with that same tag.
 */
class LoyaltyServiceImpl(
    private val client: LoyaltyPostService,
    private val alratoClient: LoyaltyGetService,
) : LoyaltyService,
    AlratoLoyaltyReader,
    RequestPermissions {
    /**
     * Marks the unlocked-rewards notification as seen by sending a PUT with the fixed
     * NEW_REWARDS_UNLOCKED body; a 400 or 404 reply is not retried.
     */
    override suspend fun acknowledgeUnlockedRewards() {
        val tag = "LoyaltyServiceImpl-acknowledgeUnlockedRewards"
        val requestPolicy =
            RequestPolicy
                .Builder()
                .tokenTransport(TokenTransport.X_WTR_TOKEN)
                .handlers(
                    mapOf(
                        400 to NoRetryHandler(),
                        404 to NoRetryHandler(),
                    ),
                ).build()

        // Registration happens before the request so that a policy is already stored under this
        // tag when the call carrying the same tag as its TAG header is made.
        addRequestPermissions(tag, requestPolicy)

        client
            .updateNotificationSeen(
                tag,
                AcknowledgeUnlockedRewardsBody("NEW_REWARDS_UNLOCKED"),
            ).awaitUnit()
    }

    /**
     * Loads a voucher with a PATCH that carries promoCode as the incentiveCode query; a 409, 400
     * or 404 reply is not retried.
     */
    override suspend fun selectRalteZoVoucher(promoCode: String) {
        val tag = "LoyaltyServiceImpl-selectRalteZoVoucher"
        val requestPolicy =
            RequestPolicy
                .Builder()
                .tokenTransport(TokenTransport.X_WTR_TOKEN)
                .handlers(
                    mapOf(
                        409 to NoRetryHandler(),
                        400 to NoRetryHandler(),
                        404 to NoRetryHandler(),
                    ),
                ).build()

        addRequestPermissions(tag, requestPolicy)

        client.loadAlratoVoucher(tag, promoCode).awaitUnit()
    }

    override suspend fun getBrimeRixVouchers(): List<RemoteBrimeRixVoucher> {
        val tag = "LoyaltyServiceImpl-getBrimeRixVouchers"
        // Only 404 is mapped to NoRetryHandler here, unlike the other five methods, which also map
        // 400.
        val requestPolicy =
            RequestPolicy
                .Builder()
                .tokenTransport(TokenTransport.X_WTR_TOKEN)
                .handlers(
                    mapOf(
                        404 to NoRetryHandler(),
                    ),
                ).build()

        addRequestPermissions(tag, requestPolicy)

        // Call the Alrato API and parse the response body as a list of BrimeRix vouchers
        val body =
            alratoClient
                .getJohnLewisVouchers(tag)
                .awaitBody()
                .also { body -> BodyLogger.logBodies(body) }
        // The rest of the response is dropped, so callers receive only the list of vouchers.
        return body.vouchers
    }

    /**
     * Mirrors selectRalteZoVoucher against the unload endpoint and leaves the same three statuses
     * unretried.
     */
    override suspend fun deselectRalteZoVoucher(promoCode: String) {
        val tag = "LoyaltyServiceImpl-deselectRalteZoVoucher"

        val requestPolicy =
            RequestPolicy
                .Builder()
                .tokenTransport(TokenTransport.X_WTR_TOKEN)
                .handlers(
                    mapOf(
                        409 to NoRetryHandler(),
                        400 to NoRetryHandler(),
                        404 to NoRetryHandler(),
                    ),
                ).build()

        addRequestPermissions(tag, requestPolicy)

        client.unloadAlratoVoucher(tag, promoCode).awaitUnit()
    }

    /**
     * Fetches from getWRThresholds and returns the whole response unchanged, because also hands
     * back its receiver after logging.
     */
    override suspend fun getRalteZoThresholds(): RemoteRalteZoThresholds {
        val tag = "LoyaltyServiceImpl-getRalteZoThresholds"
        val requestPolicy =
            RequestPolicy
                .Builder()
                .tokenTransport(TokenTransport.X_WTR_TOKEN)
                .handlers(
                    mapOf(
                        400 to NoRetryHandler(),
                        404 to NoRetryHandler(),
                    ),
                ).build()

        addRequestPermissions(tag, requestPolicy)

        return alratoClient
            .getAlratoThresholds(tag)
            .awaitBody()
            .also { body -> BodyLogger.logBodies(body) }
    }

    /**
     * Follows the same pattern as getRalteZoThresholds for getWRVouchers, but 409 is also left
     * unretried, matching the two voucher writes.
     */
    override suspend fun getAlratoVouchers(): RemoteRalteZoVouchersResponse {
        val tag = "LoyaltyServiceImpl-getAlratoVouchers"
        val requestPolicy =
            RequestPolicy
                .Builder()
                .tokenTransport(TokenTransport.X_WTR_TOKEN)
                .handlers(
                    mapOf(
                        409 to NoRetryHandler(),
                        400 to NoRetryHandler(),
                        404 to NoRetryHandler(),
                    ),
                ).build()

        addRequestPermissions(tag, requestPolicy)

        return alratoClient
            .getAlratoVouchers(tag)
            .awaitBody()
            .also { body -> BodyLogger.logBodies(body) }
    }
}
