/*
 * Shows an information conflict row in the trolley list. bind passes the title and icon of a
 * TrolleyElement.Message.Information to the injected BannerFactory, which builds the banner state,
 * and the element's error-grouping flag shows or hides a grouping view. The public constructor
 * inflates the binding into the parent without attaching it, so callers supply only the parent and
 * the factory.
 */
package app.trolley.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banner2.BannerFactory
import bindings.ItemConflictInformationBinding
import trolley.TrolleyElement

class ConflictInformationViewHolder private constructor(
        private val binding: ItemConflictInformationBinding,
        private val informationViewStateProvider: BannerFactory
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, informationViewStateProvider: BannerFactory) : this(
            ItemConflictInformationBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            informationViewStateProvider
    )

    private fun showErrorGrouping(show: Boolean) {
        binding.errorGroupingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun bind(trolleyElement: TrolleyElement.Message.Information) {
        binding.informationView.setState(
                informationViewStateProvider.create(title = trolleyElement.title, icon = trolleyElement.icon))
        showErrorGrouping(trolleyElement.isErrorGrouped)
    }
}
