/*
 * Builds the launchpad QuickActionsState from QuickActionsData, or a default state with no nudge,
 * using buildItems to place at most one slot shortcut ahead of the five fixed ones.
 */
package app.launchpad2

import app.persistent.toPersistentList
import homepage.QuickActionsData
import homepage.QuickActionsState

internal class LaunchpadStateMapper {

    /**
     * A null nudge with no booked slot gives BookSlot plus five items. A booked slot gives
     * ChangeSlot whatever the nudge is. A nudge with no booking gives only the five.
     */
    fun fromData(data: QuickActionsData) = QuickActionsState(
        nudgeVariant = data.nudgeVariant,
        launchpadItems =
            buildItems(
                showBookSlot = data.nudgeVariant == null && !data.bookedSlot,
                showChangeSlot = data.bookedSlot
            )
    )

    fun createDefault() = QuickActionsState(
        nudgeVariant = null,
        launchpadItems = buildItems(true, false)
    )

    private fun buildItems(showBookSlot: Boolean, showChangeSlot: Boolean) =
        buildList {
            when {
                showBookSlot -> add(LaunchpadItem.BookSlot)
                showChangeSlot -> add(LaunchpadItem.ChangeSlot)
            }
            add(LaunchpadItem.MembershipCard)
            add(LaunchpadItem.Vouchers)
            add(LaunchpadItem.Orders)
            add(LaunchpadItem.Recipes)
            add(LaunchpadItem.ShoppingList)
        }.toPersistentList()
}
