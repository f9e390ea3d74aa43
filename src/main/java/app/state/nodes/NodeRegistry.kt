/*
 * Composition local holding an optional set of node containers. Reads made with no provider above
 * them get null from the default factory.
 */
package app.state.nodes

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object NodeRegistry {
    val registry: ProvidableCompositionLocal<Set<NodeContainer>?> = staticCompositionLocalOf(EmptyNodeSetProvider)

    // Default value: no set until one is provided
    private object EmptyNodeSetProvider : () -> Set<NodeContainer>? {
        override fun invoke(): Set<NodeContainer>? =
            null
    }
}
