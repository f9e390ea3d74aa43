/*
 * Callbacks the trolley rows use to report user actions. Positions and products come from the view
 * holders that call them.
 */
package app.trolley.adapter

import app.promotion.navigation.PromotionData
import com.alrato.groceries.features.substitution.model.SubstitutionProduct
import com.alrato.groceries.shared.models.product.Product

interface TrolleyItemActionListener {
    fun onTrolleyAction(action: PromotionData)

    fun onProductClicked(product: Product, position: Int)

    fun onSubstituteSelected(product: SubstitutionProduct)

    fun onFavouriteToggled(product: Product, position: Int)

    fun onRemoveClicked(product: Product, position: Int)

    /**
     * ItemNoteViewHolder passes an empty string here when the line has no note.
     */
    fun onEditNote(product: Product, noteToShopper: String)

    fun onDepositInfoClicked()
}
