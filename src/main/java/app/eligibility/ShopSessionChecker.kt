package app.eligibility

import caldetia.repository.ShopRepository
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class ShopSessionChecker(
    private val shopRepository: ShopRepository
) {

    suspend fun isSessionExpired(): Boolean {
        // With nothing stored, the session is treated as not expired.
        val fetchedAtStoredAt = shopRepository.getStoredShopCode() ?: return false
        val fetchedAt = fetchedAtStoredAt
            .let { Instant.parse(it) }

        // 4 * 60 * 60 * 1000 is 14,400,000. The comparison is strict, so exactly that value is not
        // yet expired.
        val elapsed = Duration.between(fetchedAt, Instant.now())

        // Expired once more than four hours have passed since the stored time
        return elapsed.toMillis() > (4 * 60 * 60 * 1000)
    }
}
