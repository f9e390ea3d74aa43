/*
 * Lists the campaign kinds, offers flags for two of them, and looks a kind up from its name.
 */
package com.alrato.sdk.domain.core.campaigns.property

enum class CampaignType {
    MOTHERSDAY,
    CHRISTMAS,
    EASTER;

    val isChristmas
        get() = this == CHRISTMAS

    val isEaster
        get() = this == EASTER

    companion object {
        fun of(name: String): CampaignType? {
            // Matching ignores case, so "easter" yields EASTER, and an unmatched name returns
            // null.
            return values().find { it.name.equals(name, true) }
        }
    }
}
