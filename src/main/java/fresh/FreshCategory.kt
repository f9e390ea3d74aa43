package fresh

import java.util.Locale

enum class FreshCategory {
    SPROUT,
    ORANGE,
    BROCCOLI,
    VAN;

    companion object {
        /**
         * Null input fails at !! and unknown names fail in valueOf, and runCatching turns both
         * failures into null. Trimming and uppercasing let " van " match VAN.
         */
        fun parseCategory(string: String?) = runCatching {
            FreshCategory.valueOf(string!!.trim().uppercase(Locale.US))
        }.getOrNull()
    }
}
