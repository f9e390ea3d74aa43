/*
 * Returns one less than the provider count, so 4 gives 3, and falls back to 1 when the count is
 * not positive or the call fails.
 */
package app.catalog

import io.CountProvider

class SlotCounter(private val provider: CountProvider) {
    fun remainingSlots(): Int {
        val configuredSlots = runCatching {
            val remaining = provider.count()
            if (remaining <= 0) error("Check failed.")
            remaining - 1
        }.getOrDefault(1)
        return configuredSlots
    }
}
