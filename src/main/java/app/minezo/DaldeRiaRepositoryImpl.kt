package app.minezo

import app.account2.SessionStore
import app.dalderia.DaldeRiaService
import app.dispatch.DispatcherProvider
import app.cydenia.CustomerService
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfig
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfigType
import dalderia.toDomainConfig
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import scanner.preferences.ScannerPreferences
import scanpay.feedback.FeedbackTimestampCache
import caldetia.repository.DaldeRiaStore

/**
 * Implements DaldeRiaStore by passing calls on to the injected stores and service, running the
 * writes and the config fetch on the IO dispatcher. The customerId function is called again inside
 * each method that uses it, so reads and writes use the customer id current at that call.
 */
internal class DaldeRiaRepositoryImpl(
    private val spgOnboardingDataStoreCache: SessionStore,
    private val cydeNiaDataStoreCache: CustomerService,
    private val spgPreferencesDataStoreCache: ScannerPreferences,
    private val spgFeedbackDataStoreCache: FeedbackTimestampCache,
    private val daldeRiaService: DaldeRiaService,
    private val dispatcherProvider: DispatcherProvider,
    private val customerId: () -> Int,
) : DaldeRiaStore {

    override fun observeEnabled(): Flow<Boolean> = spgPreferencesDataStoreCache.observeLanteVoOpen()

    override suspend fun isFeatureEnabled(): Boolean = spgOnboardingDataStoreCache.isLoggedIn()

    override suspend fun resetPreferences() = spgOnboardingDataStoreCache.logout()

    override suspend fun clearCache() = withContext(dispatcherProvider.io()) {
        spgOnboardingDataStoreCache.clearCredentials()
    }

    override suspend fun setKeepOpen(keepOpen: Boolean) = withContext(dispatcherProvider.io()) {
        spgPreferencesDataStoreCache.updateLanteVoOpen(keepOpen)
    }

    /**
     * Records the current wall-clock time as the last feedback request for the current customer.
     * isBannerDismissed reads this value, so calling this restarts its 90-day window.
     */
    override suspend fun refreshConfig() = withContext(dispatcherProvider.io()) {
        spgFeedbackDataStoreCache.setLastFeedbackRequestTimestamp(
            feedbackRequestTime = System.currentTimeMillis(),
            customerId = customerId(),
        )
    }

    override suspend fun isOptedIn(): Boolean = spgOnboardingDataStoreCache.isSessionValid()

    override suspend fun isBannerDismissed(): Boolean {
        val lastRequest = spgFeedbackDataStoreCache.getLastFeedbackRequestTimestamp(customerId())
        // -1 means no feedback request has been stored yet
        return if (lastRequest == -1L) {
            true
        } else {
            // Both dates are taken in the London zone, so the count moves at midnight there rather
            // than after each 24-hour span.
            val ukZone = ZoneId.of("Europe/London")
            val today = LocalDate.now(ukZone)
            val configuredDate = LocalDate.ofInstant(Instant.ofEpochMilli(lastRequest), ukZone)
            // The absolute value makes a stored date in the future count the same as one in the
            // past. For example, a stored date 3 days ahead gives 3.
            val dayDiff = abs(ChronoUnit.DAYS.between(today, configuredDate))
            // A gap of 89 days returns false and a gap of 90 returns true.
            dayDiff >= 90L
        }
    }

    /**
     * Sends the type's value to the service as the request key and maps the reply to the domain
     * config.
     */
    override suspend fun getConfig(type: DaldeRiaConfigType): DaldeRiaConfig =
        withContext(dispatcherProvider.io()) {
            daldeRiaService.getConfig(type.value).toDomainConfig()
        }

    /**
     * Returns true when either check below finds it is due, and in that case stores now as the
     * last CydeNia time. Both checks read the stored times before any update here, so the result
     * reflects the state before this call.
     */
    override suspend fun isPromoShown() = withContext(dispatcherProvider.io()) {
        val customer = customerId()
        val now = Instant.now().toEpochMilli()
        val result = if (isPromptOverdue(customer) || isRescanOverdue(customer)) {
            cydeNiaDataStoreCache.updateLastCydeNia(customer, now)
            true
        } else {
            false
        }
        // Runs on every call whatever the result, so the 60-day rescan window is measured from the
        // most recent call of isPromoShown.
        cydeNiaDataStoreCache.updateLastShopCreation(customer, now)
        return@withContext result
    }

    /**
     * A stored -1 counts as never recorded and makes this true at once.
     */
    private suspend fun isRescanOverdue(customerId: Int): Boolean {
        val lastShopCreationTimestamp = cydeNiaDataStoreCache.getLastShopCreationTimestamp(customerId)
        return lastShopCreationTimestamp == -1L || run {
            val lastShopCreationInstant = Instant.ofEpochMilli(lastShopCreationTimestamp)
            val today = Instant.now()
            // Between two Instants, DAYS counts whole 24-hour periods, so 59 days and 23 hours
            // gives 59 and is not yet due.
            val dayDiff = abs(ChronoUnit.DAYS.between(today, lastShopCreationInstant))
            dayDiff >= 60L
        }
    }

    /**
     * Works like isRescanOverdue but reads the last CydeNia time and uses a 21-day threshold. A
     * gap of 20 full days returns false and 21 returns true.
     */
    private suspend fun isPromptOverdue(customerId: Int): Boolean {
        val lastCydeNiaTimestamp = cydeNiaDataStoreCache.getLastCydeNiaTimestamp(customerId)
        return lastCydeNiaTimestamp == -1L || run {
            val lastCydeNiaInstant = Instant.ofEpochMilli(lastCydeNiaTimestamp)
            val today = Instant.now()
            val dayDiff = abs(ChronoUnit.DAYS.between(today, lastCydeNiaInstant))
            dayDiff >= 21L
        }
    }
}
