/*
 * Turns a Voucher into presentation values: its badge list, a barcode regrouped for display, and
 * the string resource for its validity text.
 */
package com.alrato.loyalty.shared.presentation.model

import app.extensions.isDateBeforeNow
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import app.resources3.StringIds
import app.utils2.removeSpaces
import app.voucher.model.Voucher

fun Voucher.toBadges(): PersistentList<UiBadge> {
    // Picks at most one primary badge by priority: selected, then milestone reward, then
    // sponsored.
    val availableBadges = when {
        choiceState.isSelected() -> listOf(UiBadge.Selected)
        this.isMilestoneReward -> listOf(UiBadge.Reward)
        this.isSponsored -> listOf(UiBadge.Sponsored)
        else -> listOf()
    }

    // OnlineOnly is appended after the primary badge, so a voucher shows at most two badges, for
    // example Selected then OnlineOnly.
    val allBadges = availableBadges + buildList {
        if (this@toBadges.isOnlineUsage) add(UiBadge.OnlineOnly)
    }

    return allBadges.toPersistentList()
}

// Strips spaces and regroups the barcode digits in blocks of four
private fun formatBarcodeDigits(barcode: String?): String? =
    barcode?.removeSpaces()?.chunked(4)?.joinToString(" ")

fun Voucher.formatVoucherBarcode(): String? = formatBarcodeDigits(this.userBarcode)

/**
 * Branches are checked in order, so a voucher whose end date has passed gets the until-today text
 * even if it is a newspaper or single-day voucher.
 */
fun Voucher.validityMessageResId(): Int {
    return when {
        this.endDate.isDateBeforeNow() -> StringIds.voucher_wallet_valid_for_use_until_today
        supportedCategory.isNewspaper || (this.startDate == this.endDate) -> StringIds.voucher_wallet_valid_for_use_on
        else -> StringIds.voucher_wallet_valid_for_use_until
    }
}
