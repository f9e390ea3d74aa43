/*
 * Turns trolley totals into the display strings for the checkout summary: an optional savings line
 * and the estimated total.
 */
package app.caldetia.sheet

import app.ui.format2
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolleyTotals
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.ui.utils.StringContent

class CheckoutSavingsSummary(
    val savings: StringContent?,
    val totalEstimatedCost: StringContent,
) {
    companion object CheckoutSavingsSummaryFactory {
        internal fun fromTotals(trolleyTotals: CaldeTiaShopTrolleyTotals): CheckoutSavingsSummary {
            // Destructuring goes by position, so the first component is read as savings and the
            // second as the subtotal.
            val (savings, subTotal) = trolleyTotals
            val formatPrice: (CaldeTiaShopTrolleyItemPrice) -> String = {
                format2(it.currencyCode.name, it.amount, showSign = false)
            }
            return CheckoutSavingsSummary(
                savings = if (savings.amount > 0.0f) {
                    StringContent.Text("-${formatPrice(savings)}")
                } else {
                    null
                },
                totalEstimatedCost = StringContent.Text(formatPrice(subTotal))
            )
        }
    }
}
