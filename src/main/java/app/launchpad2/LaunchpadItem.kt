/*
 * Defines the launchpad shortcuts as singleton objects. Each object carries an icon drawable, a
 * label string and a string resource used as its test tag. Being sealed, the type lets a when over
 * LaunchpadItem list its cases by object. The order the shortcuts are shown in is set by
 * LaunchpadStateMapper, not by the order declared here.
 */
package app.launchpad2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alrato.groceries.R

/**
 * All three values are Android resource IDs, not resolved text or images, so they must be looked
 * up through resources before display.
 */
sealed class LaunchpadItem(@DrawableRes val icon: Int, @StringRes val label: Int, @StringRes val testTag: Int) {
    object BookSlot : LaunchpadItem(
        icon = R.drawable.ic_launchpad_book_slot,
        label = R.string.launchpad_book_slot_cta,
        testTag = R.string.book_a_slot_test_tag
    )
    object ChangeSlot : LaunchpadItem(
        icon = R.drawable.ic_launchpad_change_slot,
        label = R.string.launchpad_change_slot_cta,
        testTag = R.string.change_slot_test_tag
    )
    object MembershipCard : LaunchpadItem(
        icon = R.drawable.ic_my_alrato_card,
        label = R.string.launchpad_my_alrato_cta,
        testTag = R.string.my_alrato_card_test_tag
    )
    object Vouchers : LaunchpadItem(
        icon = R.drawable.ic_launchpad_voucher,
        label = R.string.launchpad_vouchers_cta,
        testTag = R.string.vouchers_test_tag
    )
    object Orders : LaunchpadItem(
        icon = R.drawable.ic_launchpad_order_icon,
        label = R.string.launchpad_orders_cta,
        testTag = R.string.previous_orders_test_tag
    )
    object Recipes : LaunchpadItem(
        icon = R.drawable.ic_launchpad_recipes,
        label = R.string.launchpad_recipes_cta,
        testTag = R.string.recipes_test_tag
    )
    object ShoppingList : LaunchpadItem(
        icon = R.drawable.ic_launchpad_shopping_list,
        label = R.string.launchpad_shopping_lists_cta,
        testTag = R.string.shopping_list_test_tag
    )
}
