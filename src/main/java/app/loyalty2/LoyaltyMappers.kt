package app.loyalty2

import app.contentcards.ContentCard2
import reward.BrimeRixReward
import reward.RewardCategory
import app.resources3.BrandColor

/**
 * Throws IllegalArgumentException when the name matches no category constant.
 */
fun RewardCategory.getCategoryLabel(): String =
    BrimeRixCategory.fromName(name).value

/**
 * CTA text and promo name stay empty. A null image or web URL becomes an empty string.
 */
fun BrimeRixReward.toRewardCard(): ContentCard2 =
    ContentCard2(
        imageUrl = imageUrl.orEmpty(),
        heading = category.getCategoryLabel(),
        subtitle = description,
        ctaText = "",
        deepLink = webUrl.orEmpty(),
        analyticsPromoName = "",
        imageFallbackDrawable = BrandColor.wOyster
    )
