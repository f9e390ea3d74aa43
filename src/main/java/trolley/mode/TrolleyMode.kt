/*
 * Maps a cached trolley contents type to a trolley mode, counting mixed trolleys as groceries.
 */
package trolley.mode

import com.alrato.database.feature.trolley.model.CachedTrolleyContentsType

enum class TrolleyMode {
    GROCERIES,
    ENTERTAINING;

    companion object {
        /**
         * With no else branch, every contents type must be listed here to compile; NONE yields no
         * mode.
         */
        fun fromContentsType(contentsType: CachedTrolleyContentsType): TrolleyMode? = when (contentsType) {
            CachedTrolleyContentsType.GROCERIES, CachedTrolleyContentsType.MIXED -> GROCERIES
            CachedTrolleyContentsType.ENTERTAINING -> ENTERTAINING
            CachedTrolleyContentsType.NONE -> null
        }
    }
}
