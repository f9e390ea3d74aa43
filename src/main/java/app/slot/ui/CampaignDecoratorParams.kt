/*
 * Pairs a UiCampaign with an optional tint colour value for decoration.
 */
package app.slot.ui

import com.alrato.groceries.features.bookslot.pick.fragments.model.UiCampaign

data class CampaignDecoratorParams(
    val campaign: UiCampaign,
    val tint: Int?
)
