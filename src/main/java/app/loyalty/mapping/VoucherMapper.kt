/*
 * Maps remote loyalty voucher responses into domain models: the response mapper converts every
 * voucher and the milestone, while the voucher mapper parses enums, the category and timestamps
 * and builds optional product info. Enum parsing failures are thrown to the caller.
 */
package app.loyalty.mapping

import app.datetime.ZonedDateTimeProvider
import app.datetime.DateFormatterUtils
import app.voucher.model.MilestoneVoucherIndices
import app.voucher.model.RalteZoVouchers
import app.voucher.model.UsageChannel
import app.voucher.model.Voucher
import app.voucher.model.VoucherCategory
import app.voucher.model.VoucherChoiceState
import com.alrato.loyalty.shared.data.remote.model.RemoteMilestone
import com.alrato.loyalty.shared.data.remote.model.RemoteRalteZoVoucher
import com.alrato.loyalty.shared.data.remote.model.RemoteRalteZoVouchersResponse
import com.alrato.loyalty.shared.data.remote.model.RemoteProduct
import com.alrato.loyalty.shared.domain.raltezo.model.VoucherProductInfo

fun RemoteRalteZoVouchersResponse.toDomain(): RalteZoVouchers {
    return RalteZoVouchers(
        vouchers = vouchers.map { it.toVoucher() },
        unlockedRewards = milestone.toMilestone()
    )
}

fun RemoteMilestone.toMilestone(): MilestoneVoucherIndices {
    return MilestoneVoucherIndices(indices = newMilestoneVoucherIndices)
}

fun RemoteRalteZoVoucher.toVoucher(): Voucher {
    return Voucher(
        id = voucherId,
        promoCode = promoCode,
        name = name,
        fallbackImage = altImageUrl,
        description = product.name,
        choiceState = VoucherChoiceState.valueOf(state),
        lineNumber = lineNumber,
        userBarcode = userBarcode,
        usageChannel = usageChannel?.let { UsageChannel.valueOf(it) },
        productInfo = product.toProductInfo(sponsored, lineNumber),
        isSponsored = sponsored,
        supportedCategory = VoucherCategory.parseCategory(category.orEmpty()),
        originalCategory = category.orEmpty(),
        startDate = DateFormatterUtils.parseLocalDateTimeWithFormat(
            startDate,
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        ),
        endDate = DateFormatterUtils.parseLocalDateTimeWithFormat(
            endDate,
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        ),
        lastUpdated = ZonedDateTimeProvider.now(),
        chooseByDate = DateFormatterUtils.parseLocalDateTimeWithFormat(
            chooseByDate,
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        )
    )
}

fun RemoteProduct.toProductInfo(
    isSponsored: Boolean,
    lineNumber: String?
): VoucherProductInfo? {
    // Without a line number no product info is built, whatever the product fields hold.
    if (lineNumber == null) return null
    return VoucherProductInfo(
        lineNumber = lineNumber,
        productId = productId,
        name = name,
        image = images?.imageUrl,
        packageSize = size,
        isSponsored = isSponsored
    )
}
