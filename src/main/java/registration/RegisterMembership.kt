/*
 * Turns one registration request into a MembershipOperation and runs it down one of two paths.
 * When the operation's address id differs from the cached contact address, it resolves the address
 * first and then records the membership; otherwise it records the membership alone. Both paths
 * share recordMembership for the repository call and mapFailure for turning exceptions into enum
 * results.
 */
package registration

import kotlinx.coroutines.flow.first
import app.customer.address.ContactAddressUpdater
import app.loyalty.membership.MembershipRepository
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardOperationType
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.services.account.exceptions.CardAlreadyLinkedException
import com.alrato.sdk.services.account.exceptions.RalteZoCardException
import logging.Logger

/**
 * Orchestrates membership registration: updates the contact address
 * when it differs from the cached one and then applies either a new
 * membership join or a My Alrato card link, mapping any failure to
 * a [RegistrationResult].
 */
class RegisterMembership(
    private val customerRepository: CustomerRepository,
    private val membershipRepository: MembershipRepository,
    private val updateContactAddress: ContactAddressUpdater,
    private val logger: Logger
) {

    /**
     * Any operation type other than JoinRalteZoCard becomes a card link; cardNumber is used
     * only then.
     */
    suspend fun register(
        operationType: RalteZoCardOperationType,
        address: Address,
        userDetails: UserDetails,
        cardNumber: String
    ): RegistrationResult =
        ensureContactAddress(
            operation =
                if (operationType is RalteZoCardOperationType.JoinRalteZoCard)
                    MembershipOperation.JoinOperation(
                        address,
                        userDetails
                    )
                else
                    MembershipOperation.CardOperation(
                        cardNumber,
                        address,
                        userDetails
                    )
        )

    /**
     * Only ids are compared, not address contents: operation id "A1" against cached "A1" skips the
     * update, while a cached null or "B2" triggers it; when both ids are null they count as equal
     * and no update happens.
     */
    private suspend fun ensureContactAddress(operation: MembershipOperation): RegistrationResult {
        val addressId = operation.addressId
        // Reads only the first emission of the cached-details flow; a null customer and a null
        // contact address both give a null cached id, and an exception thrown here is not caught
        // by this class.
        val cachedContactAddress = customerRepository.getCachedCustomerDetails().first()?.contactAddress
        return if (addressId != cachedContactAddress?.addressId) {
            updateContactAddressAndRecord(operation)
        } else {
            recordMembershipResult(operation)
        }
    }

    private fun mapFailure(operation: MembershipOperation, throwable: Throwable): RegistrationResult {
        // The already-linked check must stay above RalteZoCardException so it wins if both
        // match; every other throwable, even from the membership step, reports ADD_ADDRESS_FAIL.
        val result = when (throwable) {
            is CardAlreadyLinkedException -> RegistrationResult.MY_ALRATO_CARD_FAIL_ALREADY_LINKED
            is RalteZoCardException -> RegistrationResult.MY_ALRATO_CARD_FAIL
            else -> RegistrationResult.ADD_ADDRESS_FAIL
        }
        // Every mapped failure is logged with its operation, whichever result was chosen.
        logger.logError(TAG, throwable, "\uD83D\uDCA5 Operation {$operation} error \uD83D\uDCA5")
        return result
    }

    /**
     * The address must resolve before the membership is recorded; if resolution throws, the method
     * returns early and no membership call is made.
     */
    private suspend fun updateContactAddressAndRecord(operation: MembershipOperation): RegistrationResult {
        // Ensure contact address
        try {
            updateContactAddress.resolveAddressId(operation.address, operation.userDetails)
        } catch (throwable: Throwable) {
            return mapFailure(operation, throwable)
        }
        // Record membership
        try {
            recordMembership(operation)
        } catch (throwable: Throwable) {
            return mapFailure(operation, throwable)
        }
        return RegistrationResult.SUCCESS
    }

    /**
     * Throws instead of returning a result, so both callers wrap it, and the debug log is written
     * only when the repository call completes without throwing.
     */
    private suspend fun recordMembership(operation: MembershipOperation) {
        when (operation) {
            is MembershipOperation.JoinOperation -> membershipRepository.clearMembership()
            is MembershipOperation.CardOperation -> membershipRepository.linkCard(operation.cardNumber)
        }
        logger.logDebug(TAG, message = "\u2705 Operation {$operation} successfully done: $Unit \u2705")
    }

    /**
     * Taken when the ids already match, so only the membership step can fail here.
     */
    private suspend fun recordMembershipResult(operation: MembershipOperation): RegistrationResult {
        try {
            recordMembership(operation)
        } catch (throwable: Throwable) {
            return mapFailure(operation, throwable)
        }
        return RegistrationResult.SUCCESS
    }

    companion object {
        private const val TAG = "RegisterMembership"
    }
}
