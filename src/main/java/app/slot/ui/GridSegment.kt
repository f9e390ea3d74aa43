/*
 * Describes the choices in the slot grid segment control. Each segment carries the SlotGridType it
 * loads, a visible title, an accessibility description, an optional drawable and the
 * GridDisplayMode to apply. DefaultSegment and SaverSegment pick a short or long title resource
 * from their flag, and their description always uses the long one. CampaignSegment uses the
 * capitalized campaign title as its short title, and otherwise the campaign_title resource with
 * that text as its argument. FromTodaySegment takes no flag and has no icon.
 */
package app.slot.ui

import androidx.annotation.DrawableRes
import app.datetime.capitalizeSentence
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.pick.fragments.model.UiCampaign
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.ui.utils.StringContent

sealed class GridSegment(
    val gridType: SlotGridType,
    val title: StringContent,
    val contentDescription: StringContent,
    @DrawableRes val iconId: Int? = null,
) {
    /**
     * Each subclass returns a fixed value, and FromTodaySegment and DefaultSegment both return
     * SHOW_DEFAULT_GRID.
     */
    abstract val displayMode: GridDisplayMode
    /**
     * These type checks are needed because gridType cannot tell segments apart: the from-today,
     * default and campaign segments all load DEFAULT_GRID.
     */
    val isCampaign get() = this is CampaignSegment
    val isDefault get() = this is DefaultSegment
    val isFromToday get() = this is FromTodaySegment

    /** Segment from today */
    object FromTodaySegment : GridSegment(
        SlotGridType.DEFAULT_GRID,
        StringContent.Resources(R.string.book_slot_segment_slots_from_today),
        StringContent.Resources(R.string.book_slot_segment_slots_from_today),
    ) {
        override val displayMode: GridDisplayMode
            get() = GridDisplayMode.SHOW_DEFAULT_GRID
    }

    /** Segment containing the slots of the default grid */
    class DefaultSegment(
        shortTitle: Boolean
    ) : GridSegment(
        SlotGridType.DEFAULT_GRID,
        StringContent.Resources(
            if (shortTitle) R.string.book_slot_segment_default_grid_short_title
            else R.string.book_slot_segment_default_grid_title
        ),
        StringContent.Resources(R.string.book_slot_segment_default_grid_title),
        iconId = R.drawable.delivery_tracking_pending_borderless,
    ) {
        override val displayMode: GridDisplayMode
            get() = GridDisplayMode.SHOW_DEFAULT_GRID
    }

    /** Segment containing slots under the Saver offers */
    class SaverSegment(
        shortTitle: Boolean
    ) : GridSegment(
        SlotGridType.SAVER_GRID,
        StringContent.Resources(
            if (shortTitle) R.string.book_slot_segment_saver_grid_short_title
            else R.string.book_slot_segment_saver_grid_title
        ),
        StringContent.Resources(R.string.book_slot_segment_saver_grid_title),
        iconId = R.drawable.ic_incomplete_offers_pound,
    ) {
        override val displayMode: GridDisplayMode
            get() = GridDisplayMode.SHOW_SAVER_GRID
    }

    /** Segment containing slots under the respective Campaign */
    class CampaignSegment(
        val campaign: UiCampaign,
        shortTitle: Boolean,
        @DrawableRes icon: Int?,
    ) : GridSegment(
        SlotGridType.DEFAULT_GRID,
        if (shortTitle) StringContent.Text(capitalizeSentence(campaign.title))
        else StringContent.Resources(R.string.campaign_title, listOf(capitalizeSentence(campaign.title))),
        StringContent.Resources(R.string.campaign_title, listOf(capitalizeSentence(campaign.title))),
        icon
    ) {
        /**
         * Campaign slots come from the default grid, so this mode, not gridType, is what marks a
         * campaign view.
         */
        override val displayMode: GridDisplayMode
            get() = GridDisplayMode.SHOW_CAMPAIGN_GRID
    }
}
