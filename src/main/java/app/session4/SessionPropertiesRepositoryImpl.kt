/*
 * Implements SessionPropertiesRepository by delegating to two stores. Hard-conflict line numbers
 * tracked per customer order go to ConflictLineNumberStore. The last displayed date and the pilot
 * flag go to SessionPropertiesCache2. Dates are stored as strings, formatted on write and parsed
 * on read with DateFormatterUtils.
 */
package app.session4

import app.conflicts.cache.ConflictLineNumberStore
import org.threeten.bp.LocalDate
import app.datetime.DateFormatterUtils
import app.utils2.nullIfEmpty
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.session.SessionPropertiesRepository

class SessionPropertiesRepositoryImpl(
    private val hardConflictsTrackingCache: ConflictLineNumberStore,
    private val sessionPropertiesCache: SessionPropertiesCache2,
) : SessionPropertiesRepository {

    override suspend fun getHardConflictLineNumbersAlreadyTrackedForOrder(
        customerOrderId: Int,
    ): List<LineNumber> = hardConflictsTrackingCache
        .getHardConflictLineNumbersAlreadyTrackedForOrder(customerOrderId)

    override suspend fun setHardConflictLineNumbersAlreadyTrackedForOrder(
        customerOrderId: Int,
        lineNumbers: Set<LineNumber>,
    ) = hardConflictsTrackingCache
        .setHardConflictLineNumbersAlreadyTrackedForOrder(customerOrderId, lineNumbers)

    override suspend fun setLastDisplayedDate(localDate: LocalDate) {
        // The date is formatted with DateFormatterUtils so that getLastDisplayedDate can parse it
        // back with the same utility.
        sessionPropertiesCache.saveLastDisplayedDate(with(DateFormatterUtils) { localDate.formatIsoDate() })
    }

    /**
     * The stored string goes through nullIfEmpty before parsing. Any exception from reading or
     * parsing yields null instead of propagating.
     */
    override suspend fun getLastDisplayedDate(): LocalDate? = runCatching {
        sessionPropertiesCache
            .getLastDisplayedDate()
            .nullIfEmpty()
            ?.let { with(DateFormatterUtils) { it.parseLocalDate() } }
    }.getOrNull()

    override suspend fun setUserIsInDrateVelPilot(isInPilot: Boolean) {
        sessionPropertiesCache.setUserIsInDrateVelPilot(isInPilot = isInPilot)
    }

    override suspend fun isUserInDrateVelPilot(): Boolean {
        return sessionPropertiesCache.isUserInDrateVelPilot()
    }

    /**
     * The conflict store is cleared first, so if that call throws, the session cache is left
     * uncleared.
     */
    override suspend fun clear() {
        hardConflictsTrackingCache.clear()
        sessionPropertiesCache.clear()
    }
}
