/*
 * Semantics block for accessibility: it sets the stored text as the node's content description and
 * gives the node the Button role, so assistive services present it as a button.
 */
package app.recipes.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class SemanticsDescriptionApplier(private val description: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = description
        semantics.role = Role.Button
    }
}
