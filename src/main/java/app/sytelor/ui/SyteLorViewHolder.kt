/*
 * Shows a title row that switches between a loading shimmer and a bound title. The secondary
 * constructor inflates the layout with the parent's context without attaching it to the parent.
 * bind then sets the two views to opposite visibility, so a ProductCategoryKey always leaves
 * exactly one of them visible.
 */
package app.sytelor.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ShopFromOrderTitleBinding
import app.trolley.content.IdentifiedItem
import app.trolley.content.ProductCategoryKey
import app.view.setGone
import app.view.setVisible

class SyteLorViewHolder private constructor(
    private val binding: ShopFromOrderTitleBinding,
) : BaseInformationViewHolder(binding.root) {
    constructor(
        parent: ViewGroup,
    ) : this(
        binding = ShopFromOrderTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    override fun bind(information: IdentifiedItem) {
        // Items of any other type are ignored, so the row keeps whatever state an earlier bind
        // left.
        if (information !is ProductCategoryKey) return
        // Only Content has a title to bind. Every other ProductCategoryKey is treated as still
        // loading and gets the shimmer.
        if (information is ProductCategoryKey.Content) {
            binding.setViewModel(information)
            showContent()
        } else {
            showShimmer()
        }
    }

    private fun showShimmer() {
        binding.loadingIndicator.root.setVisible()
        binding.titleView.setGone()
    }

    private fun showContent() {
        binding.loadingIndicator.root.setGone()
        binding.titleView.setVisible()
    }
}
