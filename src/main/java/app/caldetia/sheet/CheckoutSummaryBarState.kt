/*
 * Holds the text and button state for the checkout summary bar. By default, the total label is
 * filled with the default price, formatted without a sign, and the button starts disabled.
 */
package app.caldetia.sheet

import app.resources6.StringResources
import app.ui.format2
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.utils.StringContent

data class CheckoutSummaryBarState(
    val totalEstimatedCost: StringContent = StringContent.Resources(
        resId = StringResources.spg_total_label,
        stringArgs = listOf(
            format2(
                CaldeTiaShopTrolleyItemPrice.DEFAULT.currencyCode.name,
                CaldeTiaShopTrolleyItemPrice.DEFAULT.amount,
                showSign = false
            )
        )
    ),
    val buttonState: AlratoButtonState = AlratoButtonState.Disabled()
)
