/*
 * Defines a closed set of singleton address actions, each pairing a label string resource with a
 * layout resource used to render it.
 */
package app.address.action

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.alrato.groceries.R

/**
 * All four actions pass the same layout, so only the label text tells them apart.
 */
sealed class AddressViewAction(@StringRes val actionTextId: Int, @LayoutRes val layoutId: Int) {
    object ChangeAddressAction : AddressViewAction(
        R.string.address_view_action_change_contact_address,
        R.layout.address_view_action
    )
    object DeleteAddressAction : AddressViewAction(
        R.string.address_view_action_delete_address,
        R.layout.address_view_action
    )
    object EditAddressAction : AddressViewAction(
        R.string.address_view_action_edit_address,
        R.layout.address_view_action
    )
    object SelectDifferentAddressAction : AddressViewAction(
        R.string.address_view_action_select_different_address,
        R.layout.address_view_action
    )
}
