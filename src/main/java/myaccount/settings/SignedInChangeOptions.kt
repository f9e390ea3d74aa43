/*
 * Builds the fixed settings list for signed-in accounts: change email and change password, each
 * pairing a string resource with an internal navigation destination.
 */
package myaccount.settings

import app.account.AccountListItem
import app.account.AccountListItem.Option
import app.account.navigation.NavigationTarget
import com.alrato.groceries.R

internal class SignedInChangeOptions {

	fun getChangeOptions(): List<AccountListItem> {
		return listOf(
			Option(
				text = R.string.myaccount_signed_in_change_email,
				action = NavigationTarget.InternalDestination.ChangeEmail
			),
			Option(
				text = R.string.myaccount_signed_in_change_password,
				action = NavigationTarget.InternalDestination.ChangePassword
			)
		)
	}
}
