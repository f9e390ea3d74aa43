/*
 * Sealed set of button actions for an active-shop alert, each made Parcelable by @Parcelize. Every
 * subtype fixes its own button style and label and passes them to ClickableAlertAction.
 * LoadActiveShop carries the granted active-shop permission state needed to continue that shop.
 * StartNewShop carries the restore status and shop id for starting over.
 */
package com.alrato.groceries.shared.dialogs.actions

import androidx.annotation.StyleRes
import com.alrato.groceries.R
import com.alrato.groceries.shared.caldetia.model.EnterCaldeTiaPermissionState
import com.alrato.caldetia.domain.models.shop.ShopId
import com.alrato.caldetia.domain.usecases.restore.RestoreStatus
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

/**
 * Cancel and StartNewShop use the transparent style, while LoadActiveShop and Ok use the dark one.
 */
sealed class ActiveShopAction(@StyleRes override val styleRes: Int, override val actionText: StringContent) : AlertAction.ClickableAlertAction(styleRes, actionText) {
    @Parcelize
    object Cancel : ActiveShopAction(R.style.AlratoButton_Transparent_LargeFont, StringContent.Resources(R.string.cancel_button))

    @Parcelize
    data class LoadActiveShop(
        val activeShopPermissionState: EnterCaldeTiaPermissionState.Granted.ActiveShop,
    ) : ActiveShopAction(R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.scan_pay_go_active_shop_continue_shop))

    @Parcelize
    data class StartNewShop(
        val restoreStatus: RestoreStatus,
        val shopId: ShopId,
    ) : ActiveShopAction(R.style.AlratoButton_Transparent_LargeFont, StringContent.Resources(R.string.scan_pay_go_active_shop_start_new_shop))

    @Parcelize
    object Ok : ActiveShopAction(R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.ok_button))
}
