/*
 * Anything that exposes child nodes, which lets KeyedNode form a tree.
 */
package app.state.nodes

interface NodeContainer {
    val children: Iterable<KeyedNode>
}
