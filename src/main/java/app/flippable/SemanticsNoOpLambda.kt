/*
 * An empty semantics block held in one shared object, so clearAndSetSemantics clears the node
 * without adding any properties.
 */
package app.flippable

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object SemanticsNoOpLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
