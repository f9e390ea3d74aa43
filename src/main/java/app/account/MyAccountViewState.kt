/*
 * Holds the account screen's state: name and email start empty, as does the list of rows.
 */
package app.account

import app.persistent.PersistentList
import app.persistent.emptyPersistentList

data class MyAccountViewState(
    val fullName: String = "",
    val email: String = "",
    val rows: PersistentList<AccountListItem> = emptyPersistentList()
)
