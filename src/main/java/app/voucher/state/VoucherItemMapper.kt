/*
 * Builds a UiVoucher from a domain Voucher. Both dates use the pattern "EEE d MMM", so a date
 * reads like "Mon 3 Jun". The select label follows the choice state. imageUrl uses fallbackImage
 * when there is no product info or no product image. The button state is computed twice from the
 * same voucher, so selectButtonState and defaultSelectButtonState always start out equal.
 */
package app.voucher.state

import app.datetime.DateFormatterUtils
import app.datetime.LocalDateTimeProvider
import app.extensions.isDateBeforeNow
import app.resources3.R
import app.voucher.model.Voucher
import com.alrato.loyalty.shared.presentation.model.formatVoucherBarcode
import com.alrato.loyalty.shared.presentation.model.toBadges
import com.alrato.loyalty.shared.presentation.model.validityMessageResId
import com.alrato.ui.buttons.AlratoButtonState.Disabled
import com.alrato.ui.buttons.AlratoButtonState.Enabled

/**
 * Reads the current time through the date checks and buttonStateFor, so mapping the same voucher
 * at different moments can give a different validity flag and button state.
 */
fun Voucher.toVoucherItem(): UiVoucher {
    return UiVoucher(
        id = id,
        title = name,
        productInfo = productInfo?.toUiProductInfo(),
        lineNumber = productInfo?.lineNumber,
        description = description,
        productPackageSize = productInfo?.packageSize,
        imageUrl = productInfo?.image ?: fallbackImage,
        placeholder = UiVoucher.productPlaceholder,
        barcode = userBarcode,
        chunkedBarcode = formatVoucherBarcode(),
        promoCode = promoCode,
        expiryDate = DateFormatterUtils.formatLocalDateTime(endDate, "EEE d MMM"),
        selectByDate = DateFormatterUtils.formatLocalDateTime(chooseByDate, "EEE d MMM"),
        validityLabel = validityMessageResId(),
        isEndDateToday = endDate.isDateBeforeNow(),
        selectButtonLabel = if (choiceState.isSelected()) R.string.ipick_deselect_this_voucher else R.string.ipick_select_this_voucher,
        selectButtonState = buttonStateFor(this),
        defaultSelectButtonState = buttonStateFor(this),
        isSponsored = isSponsored,
        isSelected = choiceState.isSelected(),
        isOnlineOnly = isOnlineUsage,
        badges = toBadges(),
        supportedCategoryName = VoucherCategory.fromSupportedCategory(supportedCategory),
        originalCategoryName = originalCategory,
    )
}

/**
 * Strictly before the current time from LocalDateTimeProvider, so a choose-by date equal to now
 * still counts as open.
 */
private fun Voucher.isLastWeekVoucher(): Boolean =
    chooseByDate.isBefore(LocalDateTimeProvider.now())

/**
 * Branch order matters: a voucher before its choose-by date is always enabled, whatever its
 * selection.
 */
private fun buttonStateFor(voucher: Voucher) =
    when {
        // While still choosable, the button stays enabled and its label toggles between deselect
        // and select, matching selectButtonLabel.
        !voucher.isLastWeekVoucher() -> Enabled(
            if (voucher.choiceState.isSelected()) R.string.ipick_deselect_this_voucher
            else R.string.ipick_select_this_voucher
        )

        // Reached only past the choose-by date, so a selected voucher here is disabled; the else
        // branch sees only unselected ones.
        voucher.choiceState.isSelected() -> Disabled(R.string.acc_last_week_voucher)
        else -> Enabled(
            if (voucher.choiceState.isSelected()) R.string.ipick_deselect_this_voucher
            else R.string.ipick_select_this_voucher
        )
    }
