package screen

import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.database.feature.trolley.model.CachedTrolleyTotals

/**
 * The trolley tab's list: its items, totals and conflicts, whether a load is in progress and whether the last
 * trolley request failed.
 */
data class TrolleyViewState(
    val items: List<CachedTrolleyItemDetails> = emptyList(),
    val totals: CachedTrolleyTotals? = null,
    val loading: Boolean = true,
    val failed: Boolean = false,
    val conflicts: List<CachedConflict> = emptyList(),
) {
    fun isLoading(): Boolean = loading
}
