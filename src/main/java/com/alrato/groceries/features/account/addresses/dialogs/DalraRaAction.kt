/*
 * Defines a closed set of clickable alert actions for address dialogs, each carrying the data
 * needed to repeat or perform an address operation. Every subclass passes the same dark large-font
 * button style and a fixed label to the shared constructor. actionText returns that label. Five
 * subclasses are retry actions using the retry label, and Delete uses the delete-dialog label.
 */
package com.alrato.groceries.features.account.addresses.dialogs

import androidx.annotation.StyleRes
import com.alrato.groceries.R
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

/**
 * The private constructor means only the nested subclasses can supply a style and label.
 */
sealed class DalraRaAction private constructor(
    @StyleRes override val styleRes: Int,
    private val content: StringContent
) : AlertAction.ClickableAlertAction(styleRes, content) {

    /**
     * Returns the label fixed by the subclass at construction.
     */
    override val actionText: StringContent
        get() = content

    /**
     * Address and user details are public, so the retry handler can read them.
     */
    @Parcelize
    class RetryAddAddress(
        val address: Address,
        val userDetails: UserDetails
    ) : DalraRaAction(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.retry_button)
    )

    /**
     * Keeps the id, address, method string and user details so the edit can be issued again
     * unchanged.
     */
    @Parcelize
    class RetryEditAddress(
        val addressId: String,
        val address: Address,
        val method: String,
        val userDetails: UserDetails
    ) : DalraRaAction(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.retry_button)
    )

    /**
     * This action and the next two carry only the address id.
     */
    @Parcelize
    class RetryDelete(
        val addressId: String
    ) : DalraRaAction(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.retry_button)
    )

    @Parcelize
    class RetryCanEditAddress(
        val addressId: String
    ) : DalraRaAction(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.retry_button)
    )

    @Parcelize
    class RetryCanDeleteAddress(
        val addressId: String
    ) : DalraRaAction(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.retry_button)
    )

    /**
     * Unlike the retry actions, this one shows the delete-dialog action label.
     */
    @Parcelize
    class Delete(
        val addressId: String
    ) : DalraRaAction(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.manage_addresses_delete_dialog_action)
    )
}
