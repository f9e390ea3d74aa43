/*
 * Maps each LaunchpadItem subtype to a fixed display label. The constructor taking raw text is
 * private, so a label can only come from an item. Because the when has no else branch, adding a
 * new subtype requires adding its label here.
 */
package app.launchpad

import app.launchpad2.LaunchpadItem

@JvmInline
value class LaunchpadItemLabels private constructor(val label: String) {
    constructor(launchpadItem: LaunchpadItem) : this(
        when (launchpadItem) {
            is LaunchpadItem.Orders -> "Orders"
            is LaunchpadItem.Recipes -> "Recipes"
            is LaunchpadItem.ShoppingList -> "Lists"
            is LaunchpadItem.BookSlot -> "Book slot"
            is LaunchpadItem.ChangeSlot -> "Change slot"
            is LaunchpadItem.MembershipCard -> "My Alrato"
            is LaunchpadItem.Vouchers -> "Vouchers"
        }
    )
}
