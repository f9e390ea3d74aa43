package app.eligibility

import caldetia.repository.ShopRepository
import org.threeten.bp.Duration as c_2
import org.threeten.bp.Instant as d_2

class ShopSessionChecker(
    private val shopRepository: ShopRepository
) {

    suspend fun isSessionExpired(): Boolean {
        // With nothing stored, the session is treated as not expired.
        val fetchedAtStoredAt = shopRepository.getStoredShopCode() ?: return false
        val fetchedAt = fetchedAtStoredAt
            .let { d_2.parse(it) }

        // 4 * 60 * 60 * 1000 is 14,400,000. The comparison is strict, so exactly that value is not
        // yet expired.
        val elapsed = c_2.between(fetchedAt, d_2.now())

        // Expired once more than four hours have passed since the stored time
        return elapsed.toMillis() > (4 * 60 * 60 * 1000)
    }
}
