package app.voucher.state

import java.util.Locale

/**
 * A voucher's category as analytics reports it: the backend's category name in lower case with
 * words apart, so "MILESTONE_REWARD" is sent as "milestone reward".
 */
class CategoryText(private val name: String) {
    fun toDisplayText(): String = format(name)

    companion object {
        fun of(name: String): CategoryText = CategoryText(name)

        fun format(name: String): String = name.lowercase(Locale.ROOT).replace('_', ' ')
    }
}
