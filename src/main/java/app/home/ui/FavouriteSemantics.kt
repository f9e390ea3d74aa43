/*
 * Marks a node as a button for accessibility and gives it a test tag so tests can find the
 * favourite icon.
 */
package app.home.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag

internal object FavouriteSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "favouriteIcon"
        receiver.role = Role.Button
    }
}
