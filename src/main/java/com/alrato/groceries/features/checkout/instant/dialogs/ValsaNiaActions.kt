/*
 * Defines the fixed set of buttons an alert bottom sheet can show during instant checkout. Each
 * button is a parcelable singleton that carries a button style and a string resource for its
 * label. Primary buttons share the dark large-font style, and ghost buttons share the transparent
 * one.
 */
package com.alrato.groceries.features.checkout.instant.dialogs

import androidx.annotation.StyleRes
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

/**
 * The private constructor means only the nested Primary and Ghost classes can extend this type,
 * which keeps `when` checks over actions exhaustive.
 */
sealed class ValsaNiaActions private constructor(
    @StyleRes override val styleRes: Int,
    override val actionText: StringContent
) : AlertAction.ClickableAlertAction(styleRes, actionText) {

    // Primary Actions
    sealed class Primary(content: StringContent) : ValsaNiaActions(R.style.AlratoButton_Dark_LargeFont, content) {
        @Parcelize
        object OrderDetails : Primary(StringContent.Resources(R.string.order_details_button))

        @Parcelize
        object ReviewPaymentDetails : Primary(StringContent.Resources(R.string.review_payment_details_button))

        @Parcelize
        object Retry : Primary(StringContent.Resources(R.string.retry_button))

        @Parcelize
        object ProceedToCheckout : Primary(StringContent.Resources(R.string.checkout_button))

        @Parcelize
        object ChangeCard : Primary(StringContent.Resources(R.string.instant_checkout_payment_card_expired_change_card))
    }

    /**
     * Secondary choices that use the transparent button style.
     */
    sealed class Ghost(content: StringContent): ValsaNiaActions(R.style.AlratoButton_Transparent_LargeFont, content) {
        @Parcelize
        object Cancel : Ghost(StringContent.Resources(R.string.cancel_button))

        @Parcelize
        object CallCustomerCare : Ghost(StringContent.Resources(R.string.call_customer_care_button))

        @Parcelize
        object ChangeSlot : Ghost(StringContent.Resources(R.string.instant_checkout_payment_card_expired_change_slot))
    }
}
