/*
 * Draws a date column header for the slot grid, with an optional campaign icon beside the date.
 * bind sets the title from the date item, then either shows the campaign's icon or hides the icon
 * view, so a recycled header never keeps a previous column's visibility.
 */
package app.bookslot.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.PickASlotColumnHeaderBinding
import product.attributes2.BaseViewHolder
import com.alrato.groceries.features.bookslot.datamanager.model.DateSlotItem
import com.alrato.groceries.features.bookslot.pick.fragments.model.UiCampaign

class CampaignViewHolder private constructor(private val binding: PickASlotColumnHeaderBinding) : BaseViewHolder(binding.root) {

    /**
     * A null root means the inflated header gets no layout params from a parent until the grid
     * adds it.
     */
    constructor(parent: ViewGroup) : this(
        PickASlotColumnHeaderBinding.inflate(LayoutInflater.from(parent.context), null, false)
    )

    fun bind(item: DateSlotItem, campaign: UiCampaign?) {
        binding.bookSlotColumnHeaderTitle.text = item.getFormattedDate()
        campaign?.let { bindCampaign(it) } ?: hideCampaignIcon()
    }

    private fun bindCampaign(campaign: UiCampaign) {
        campaign.campaignIcon?.let { campaignIcon ->
            binding.campaignIcon.setImageResource(campaignIcon)
        }
        // Visibility follows the icon alone: a campaign without an icon resource hides the view,
        // leaving any earlier image unset but unseen.
        binding.campaignIcon.isVisible = campaign.campaignIcon != null
    }

    private fun hideCampaignIcon() {
        binding.campaignIcon.isVisible = false
    }
}
