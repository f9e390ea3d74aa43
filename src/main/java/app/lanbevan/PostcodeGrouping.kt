/*
 * Adapts order summaries to Kotlin's Grouping keyed by slot postcode, so eachCount tallies orders
 * per postcode.
 */
package app.lanbevan

import com.alrato.sdk.domain.core.orders.OrderSummary

class PostcodeGrouping(private val source: Iterable<OrderSummary>) : Grouping<OrderSummary, String?> {

    override fun sourceIterator(): Iterator<OrderSummary> = source.iterator()

    override fun keyOf(element: OrderSummary): String? = element.slotAddress.postalCode

}
