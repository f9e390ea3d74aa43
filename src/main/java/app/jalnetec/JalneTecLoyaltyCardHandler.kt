/*
 * Adds the customer's loyalty card to Google Wallet. It reads the cached customer details and
 * membership, checks that the customer is a member, and then passes the name, membership number
 * and customer id to JalneTecPassManager.saveToWallet.
 */
package app.jalnetec

import android.app.Activity
import app.account4.CustomerIdProvider
import app.domain.customer.CustomerDetailsSource
import app.loyalty.membership.MembershipInfoFetcher
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import logging.Logger

class JalneTecLoyaltyCardHandler(
    private val getCachedCustomerDetails: CustomerDetailsSource,
    private val getMembershipsInformation: MembershipInfoFetcher,
    private val getCustomerId: CustomerIdProvider,
    private val resolver: JalneTecPassManager,
    private val logger: Logger
) {

    //Google wallet request code to be handled in onActivityResult
    suspend fun addLoyaltyCardToWallet(activity: Activity, requestCode: Int = 1001) {
        try {
            // Waits for the first non-null customer details from the flow. If the flow completes
            // without emitting any, customer is null.
            val customer = getCachedCustomerDetails.getCustomerDetails().filterNotNull().firstOrNull()
            // A failed membership result becomes null instead of throwing.
            val membership = getMembershipsInformation.getMembership().getOrNull()

            // A missing customer, a missing membership or a non-member all stop here with an error
            // log, and the wallet is never called.
            if (customer == null || membership == null || !membership.isMember) {
                logger.logError(
                    tag = "AddToJalneTec",
                    message = "💥 Unable to create AcmeRewards instance."
                )
                return
            }

            logger.logDebug(
                tag = "AddToJalneTec",
                message = "Building loyalty wallet object"
            )

            // getCustomerId is called only after the checks pass. requestCode, which defaults to
            // 1001, is passed through unchanged.
            resolver.saveToWallet(
                name = customer.firstAndLastName,
                number = membership.number,
                customerId = getCustomerId(),
                activity = activity,
                requestCode = requestCode
            )

        } catch (exception: Exception) {
            // Any failure, including from getCustomerId or saveToWallet, is logged here and not
            // rethrown to the caller.
            logger.logError(
                tag = "AddToJalneTec",
                throwable = exception,
                message = "💥 Error saving to google wallet."
            )
        }
    }

    companion object
}
