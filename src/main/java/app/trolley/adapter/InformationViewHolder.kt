/*
 * Shows one warning sub-header row in the trolley list. The item's warning is turned into a view
 * state by the BannerFactory, and that state is handed to the information view. The grouping
 * warning marker is shown or hidden from the item's isGroup flag.
 */
package app.trolley.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.banner2.BannerFactory
import app.databinding.TrolleySubHeaderBinding
import app.trolley.item.CartListItem

class InformationViewHolder private constructor(
    private val binding: TrolleySubHeaderBinding,
    private val informationViewStateProvider: BannerFactory
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates the sub-header layout into the parent without attaching it, because RecyclerView
     * attaches item views itself.
     */
    constructor(
        parent: ViewGroup,
        informationViewStateProvider: BannerFactory
    ) : this(TrolleySubHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false), informationViewStateProvider)

    private fun setGroupingWarningVisible(isGroup: Boolean) {
        binding.warningGroupingView.isVisible = isGroup
    }

    fun bindInformation(trolleyElement: CartListItem.SubHeaderItem.WarningSubHeader) {
        // A new view state is built on every bind, so a recycled holder always reflects the
        // current item's warning.
        val informationViewState = informationViewStateProvider.create(
            trolleyElement.warning
        )
        binding.informationView.setState(informationViewState)
        setGroupingWarningVisible(trolleyElement.isGroup)
    }
}
