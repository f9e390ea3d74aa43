/*
 * Callback for the add or edit message buttons, with the product, its quantity, the mode and the
 * row position.
 */
package app.trolley.adapter

import com.alrato.groceries.features.personalisedmessage.MessageMode
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity

interface PersonalisedMessageListener {
    fun onQuantityClick(
        product: Product,
        quantity: Quantity,
        state: MessageMode,
        index: Int,
    )
}
