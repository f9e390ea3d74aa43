/*
 * Defines the fixed set of product badges, each pairing a label resource with background colour,
 * text colour and text size resources used to draw it. Most badges set only a label and a
 * background, so they get white text at the small size. The companion lookup turns a badge name
 * given as text into a constant, or into null when nothing matches.
 */
package com.alrato.groceries.shared.models.product

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

/**
 * The constructor defaults apply unless an entry overrides them: only EVERYDAY_VALUE and
 * NEW_LOWER_PRICE change textColor, and only NEW_LOWER_PRICE changes textSize.
 */
enum class ProductBadge(
    val label: StringContent,
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColor: Int = R.color.white,
    @DimenRes val textSize: Int = R.dimen.text_size_small
) {

    SPONSORED(
        label = StringContent.Resources(R.string.badge_sponsored),
        backgroundColor = R.color.wGrey
    ),
    MEAL_DEAL(
        label = StringContent.Resources(R.string.badge_meal_deal),
        backgroundColor = R.color.wOffer
    ),
    CHRISTMAS(
        label = StringContent.Resources(R.string.badge_christmas),
        backgroundColor = R.color.wFiggyPudding
    ),
    WINE_EVENT(
        label = StringContent.Resources(R.string.badge_wine_event),
        backgroundColor = R.color.wNew
    ),
    BEST_IN_SEASON(
        label = StringContent.Resources(R.string.badge_best_in_season),
        backgroundColor = R.color.wNew
    ),
    NEW(
        label = StringContent.Resources(R.string.badge_new),
        backgroundColor = R.color.wNew
    ),
    EVERYDAY_VALUE(
        label = StringContent.Resources(R.string.badge_everyday_value),
        backgroundColor = R.color.wCorporateLimeGreen,
        textColor = R.color.wCorporateGreen
    ),
    EXCLUSIVE(
        label = StringContent.Resources(R.string.badge_exclusive),
        backgroundColor = R.color.wGrey
    ),
    NEW_LOWER_PRICE(
        label = StringContent.Resources(R.string.badge_new_lower_price),
        backgroundColor = R.color.wCorporateLimeGreen,
        textColor = R.color.wCorporateGreen,
        textSize = R.dimen.text_size_x_small
    ),
    GREAT_PRICE(
        label = StringContent.Resources(R.string.badge_great_price),
        backgroundColor = R.color.wGrey
    ),
    SPECIAL_BUY(
        label = StringContent.Resources(R.string.badge_special_buy),
        backgroundColor = R.color.wOffer
    ),
    ONLINE_OFFER(
        label = StringContent.Resources(R.string.badge_online_offer),
        backgroundColor = R.color.wOffer
    ),
    TOP_RATED(
        label = StringContent.Resources(R.string.badge_top_rated),
        backgroundColor = R.color.wOffer
    );

    companion object {
        /**
         * Compares the argument against each constant's name, ignoring case, and returns the first
         * match or null. For example, "meal_deal" gives MEAL_DEAL, while "meal deal" gives null
         * because the space does not match the underscore.
         */
        fun findByName(badgeName: String) =
            ProductBadge.values().firstOrNull { it.name.equals(badgeName, ignoreCase = true) }
    }
}
