/*
 * Container node that also carries a key, label, value, metadata and iterable data.
 */
package app.state.nodes

interface KeyedNode : NodeContainer {
    val data: Iterable<Any?>
    val key: Any
    val label: String
    val metadata: Any
    val value: Any
}
