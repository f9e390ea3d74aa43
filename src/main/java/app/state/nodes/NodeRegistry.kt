package app.state.nodes

import v0.N0_2
import v0.y_2

object NodeRegistry {
    /**
     * Readers must handle null, which EmptyNodeSetProvider supplies as the default.
     */
    val registry: N0_2<Set<NodeContainer>?> = y_2.f(EmptyNodeSetProvider)

    // Default value: no set until one is provided
    private object EmptyNodeSetProvider : () -> Set<NodeContainer>? {
        override fun invoke(): Set<NodeContainer>? =
            null
    }
}
