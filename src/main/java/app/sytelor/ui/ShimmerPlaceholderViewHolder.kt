package app.sytelor.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SyteLorHeaderBinding
import app.trolley.content.CountItem
import app.trolley.content.IdentifiedItem
import app.view.setGone
import app.view.setVisible

/**
 *  [BaseInformationViewHolder] implementation for the order header, showing a shimmer until its content has loaded.
 */
class ShimmerPlaceholderViewHolder private constructor(
    private val binding: SyteLorHeaderBinding,
) :
    BaseInformationViewHolder(binding.root) {

    /**
     * @param parent ViewGroup into which the new View will be added
     */
    constructor(parent: ViewGroup) : this(
        SyteLorHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
    )

    override fun bind(information: IdentifiedItem) {
        // Items that are not a CountItem are ignored, so the views keep whatever state they were
        // last bound with.
        if (information !is CountItem) return

        // Only Content sets the view model; any other CountItem counts as still loading and
        // shows the shimmer.
        if (information is CountItem.Content) {
            binding.setViewModel(information)
            showContent(binding)
        } else {
            showShimmer(binding)
        }
    }

    private fun showShimmer(header: SyteLorHeaderBinding) {
        header.header.root.setVisible()
        header.text.setGone()
    }

    private fun showContent(header: SyteLorHeaderBinding) {
        header.header.root.setGone()
        header.text.setVisible()
    }
}
