/*
 * Models every kind of row the account list can show as a closed set, so a renderer can match each
 * case; text rows carry string resource ids, while AppVersion carries ready text.
 */
package app.account

import androidx.annotation.StringRes
import app.account.navigation.NavigationTarget

/**
 * A row of [MyAccountViewState].
 */
sealed class AccountListItem {
    data class Header(@StringRes val title: Int) : AccountListItem()
    /**
     * hasWarning defaults to false, so only options built with it set are flagged.
     */
    data class Option(@StringRes val text: Int, val action: NavigationTarget, val hasWarning: Boolean = false) : AccountListItem()
    data class Button(@StringRes val text: Int, val action: NavigationTarget) : AccountListItem()
    data class AppVersion(val text: String) : AccountListItem()
    object Divider : AccountListItem()
    object Loading : AccountListItem()
    object Footer : AccountListItem()
    object Spacer : AccountListItem()
}
