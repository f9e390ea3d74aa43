/*
 * Converts loyalty rewards into content cards, using each reward's category label as the card
 * heading.
 */
package app.loyalty2

import app.contentcards.UiContentCard
import reward.LoyaltyReward as BrimeRixReward
import reward.RewardCategory
import app.resources7.ColorRes as BrandColor

/**
 * Relies on RewardCategory names matching BrimeRixCategory constants; any other name throws from
 * valueOf instead of falling back to UNKNOWN.
 */
fun RewardCategory.getCategoryLabel(): String =
    BrimeRixCategory.fromName(name).value

fun BrimeRixReward.toRewardCard(): UiContentCard =
    UiContentCard(
        imageUrl = imageUrl.orEmpty(),
        heading = category.getCategoryLabel(),
        subtitle = description,
        ctaText = "",
        deepLink = webUrl.orEmpty(),
        analyticsPromoName = "",
        imageFallbackDrawable = BrandColor.wOyster
    )
