/*
 * Converts loyalty models to and from their database cache forms. When a voucher is cached, its
 * enums are stored by name and its local dates are written in one fixed pattern. Reading them back
 * uses valueOf and the same pattern, so both directions must keep the same names and pattern. A
 * stored name that is no longer an enum constant makes valueOf throw IllegalArgumentException.
 * Null product line number, product id and package size are cached as empty strings, so they come
 * back empty, not null. MilestoneVoucherIndices are cached by copying the indices into a list.
 */
package app.loyalty.mapping

import app.datetime.DateFormatterUtils
import app.onboarding2.OnboardingType
import app.onboarding3.OnboardingFlow
import app.voucher.model.MilestoneVoucherIndices
import app.voucher.model.UsageChannel
import app.voucher.model.Voucher
import app.voucher.model.VoucherCategory
import app.voucher.model.VoucherChoiceState
import com.alrato.database.feature.loyalty.model.CachedUnlockedRewards
import com.alrato.database.feature.loyalty.model.CachedVoucher
import com.alrato.database.feature.loyalty.model.CachedVoucherProductInfo
import com.alrato.loyalty.shared.domain.raltezo.model.VoucherProductInfo

/**
 * A mapping from [OnboardingFlow] to [OnboardingType].
 */
fun OnboardingFlow.toOnboardingType(): OnboardingType =
    when (this) {
        // On the way back from the cache, an empty originalCategory falls back to the stored
        // supportedCategory name. For example, an empty value with a stored supportedCategory name
        // gives a Voucher whose originalCategory is that name. A null chooseByDate is parsed from
        // endDate instead. This when over OnboardingFlow has no else branch, so a new flow
        // constant will not compile until it is mapped.
        OnboardingFlow.MY_JOHN_LEWIS_ONBOARDING -> OnboardingType.MY_JOHN_LEWIS_ONBOARDING
        // Each flow maps to the OnboardingType constant of the same name.
        OnboardingFlow.THRESHOLD_REWARDS_ONBOARDING -> OnboardingType.THRESHOLD_REWARDS_ONBOARDING
    }

/**
 * A mapping from [MilestoneVoucherIndices] to [CachedUnlockedRewards].
 */
fun MilestoneVoucherIndices.toCachedUnlockedRewards(): CachedUnlockedRewards =
    CachedUnlockedRewards(
        unlockedRewardsVoucherIndices = indices.toList(),
    )

/**
 * A mapping from [Voucher]
 * to [CachedVoucher].
 */
fun Voucher.toCachedVoucher(): CachedVoucher =
    CachedVoucher(
        id = this.id,
        name = this.name,
        description = this.description,
        fallbackImage = this.fallbackImage,
        state = this.choiceState.name,
        supportedCategory = this.supportedCategory.name,
        originalCategory = this.originalCategory,
        usageChannel = this.usageChannel?.name,
        userBarcode = this.userBarcode,
        promoCode = this.promoCode,
        startDate = DateFormatterUtils.formatLocalDateTime(
            this.startDate,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
        ),
        endDate = DateFormatterUtils.formatLocalDateTime(
            this.endDate,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
        ),
        lastUpdated = DateFormatterUtils.formatZonedDateTime(this.lastUpdated),
        productInfo = this.productInfo?.toCachedVoucherProductInfo(),
        isSponsored = this.isSponsored,
        chooseByDate = DateFormatterUtils.formatLocalDateTime(
            this.chooseByDate,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
        ),
        lineNumber = this.lineNumber,
    )

/**
 * A mapping from [VoucherProductInfo]
 * to [CachedVoucherProductInfo].
 */
private fun VoucherProductInfo.toCachedVoucherProductInfo(): CachedVoucherProductInfo =
    CachedVoucherProductInfo(
        lineNumber = this.lineNumber ?: "",
        productId = this.productId ?: "",
        name = this.name,
        image = this.image,
        packageSize = this.packageSize ?: "",
        isSponsored = this.isSponsored,
    )

/**
 * A mapping from [CachedVoucher]
 * to [Voucher].
 */
fun CachedVoucher.toVoucher(): Voucher =
    Voucher(
        id = this.id,
        name = this.name,
        description = this.description,
        fallbackImage = this.fallbackImage,
        choiceState = VoucherChoiceState.valueOf(this.state),
        productInfo = this.productInfo?.toVoucherProductInfo(),
        supportedCategory = VoucherCategory.valueOf(this.supportedCategory),
        originalCategory = this.originalCategory.ifEmpty { this.supportedCategory },
        usageChannel = this.usageChannel?.let { UsageChannel.valueOf(it) },
        userBarcode = this.userBarcode,
        promoCode = this.promoCode,
        startDate = DateFormatterUtils.parseLocalDateTimeWithFormat(
            this.startDate,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
        ),
        endDate = DateFormatterUtils.parseLocalDateTimeWithFormat(
            this.endDate,format = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        ),
        lastUpdated = DateFormatterUtils.parseIsoZonedDateTime(this.lastUpdated),
        isSponsored = this.isSponsored,
        chooseByDate = DateFormatterUtils.parseLocalDateTimeWithFormat(
            this.chooseByDate ?: this.endDate,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
        ),
        lineNumber = this.lineNumber,
    )

/**
 * A mapping from [CachedVoucherProductInfo]
 * to [VoucherProductInfo].
 */
private fun CachedVoucherProductInfo.toVoucherProductInfo(): VoucherProductInfo =
    VoucherProductInfo(
        lineNumber = this.lineNumber,
        productId = this.productId,
        name = this.name,
        image = this.image,
        packageSize = this.packageSize,
        isSponsored = this.isSponsored,
    )
