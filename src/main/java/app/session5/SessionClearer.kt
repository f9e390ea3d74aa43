/*
 * Clears customer data, membership session, database and session properties in a fixed order from
 * one suspend call. An exception in any step skips the steps after it.
 */
package app.session5

import app.loyalty.membership.MembershipRepository
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.session.SessionPropertiesRepository

/**
 * Keeps the function-typed parameter free of wildcards in its JVM signature.
 */
@JvmSuppressWildcards
class SessionClearer(
    private val customerRepository: CustomerRepository,
    private val membershipRepository: MembershipRepository,
    private val databaseCleaner: () -> Unit,
    private val sessionPropertiesRepository: SessionPropertiesRepository
) {
    suspend fun clearSession() {
        this.customerRepository.clearData()
        this.membershipRepository.clearSession()
        this.databaseCleaner()
        sessionPropertiesRepository.clear()
    }
}
