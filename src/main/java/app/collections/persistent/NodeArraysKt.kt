/*
 * Copy-on-write helpers for trie node arrays where an entry takes two adjacent slots (key, then
 * value) and a child node takes one; each array helper allocates a new array, and the public
 * extensions only delegate to the private copy functions.
 */
package app.collections.persistent

/**
 * Shifts slots from keyIndex onward two places right; for example [a, b, N] with keyIndex 0
 * becomes [key, value, a, b, N], and keyIndex outside 0..size makes copyInto throw.
 */
private fun <K, V> copyInsertingEntry(nodes: Array<Any?>, keyIndex: Int, key: K, value: V): Array<Any?> {
    val newChildren = arrayOfNulls<Any?>(nodes.size + 2)
    nodes.copyInto(newChildren, startIndex = 0, endIndex = keyIndex)
    nodes.copyInto(newChildren, destinationOffset = keyIndex + 2, startIndex = keyIndex, endIndex = nodes.size)
    newChildren[keyIndex] = key
    newChildren[keyIndex + 1] = value
    return newChildren
}

/**
 * Drops slots keyIndex and keyIndex + 1, so keyIndex + 2 must not exceed the size.
 */
private fun copyRemovingEntry(nodes: Array<Any?>, keyIndex: Int): Array<Any?> {
    val newChildren = arrayOfNulls<Any?>(nodes.size - 2)
    nodes.copyInto(newChildren, startIndex = 0, endIndex = keyIndex)
    nodes.copyInto(newChildren, destinationOffset = keyIndex, startIndex = keyIndex + 2, endIndex = nodes.size)
    return newChildren
}

private fun copyRemovingNode(nodes: Array<Any?>, nodeIndex: Int): Array<Any?> {
    val newChildren = arrayOfNulls<Any?>(nodes.size - 1)
    nodes.copyInto(newChildren, startIndex = 0, endIndex = nodeIndex)
    nodes.copyInto(newChildren, destinationOffset = nodeIndex, startIndex = nodeIndex + 1, endIndex = nodes.size)
    return newChildren
}

/**
 * Removes the pair (minus two) and inserts newNode (plus one), with nodeIndex counted in the old
 * array and keyIndex + 2 ≤ nodeIndex ≤ size; for example [k, v, N1] with keyIndex 0 and nodeIndex
 * 3 gives [N1, newNode], because newNode lands at nodeIndex − 2.
 */
private fun copyReplacingEntryWithNode(nodes: Array<Any?>, keyIndex: Int, nodeIndex: Int, newNode: LifecycleState<*, *>): Array<Any?> {
    val newChildren = arrayOfNulls<Any?>(nodes.size - 1)
    nodes.copyInto(newChildren, startIndex = 0, endIndex = keyIndex)
    nodes.copyInto(newChildren, destinationOffset = keyIndex, startIndex = keyIndex + 2, endIndex = nodeIndex)
    newChildren[nodeIndex - 2] = newNode
    nodes.copyInto(newChildren, destinationOffset = nodeIndex - 1, startIndex = nodeIndex, endIndex = nodes.size)
    return newChildren
}

internal fun <K, V> Array<Any?>.insertEntry(keyIndex: Int, key: K, value: V): Array<Any?> {
    return copyInsertingEntry(this, keyIndex, key, value)
}

internal fun Array<Any?>.removeEntry(keyIndex: Int): Array<Any?> {
    return copyRemovingEntry(this, keyIndex)
}

internal fun Array<Any?>.removeNode(nodeIndex: Int): Array<Any?> {
    return copyRemovingNode(this, nodeIndex)
}

internal fun <K, V> Array<Any?>.replaceEntryWithNode(keyIndex: Int, nodeIndex: Int, newNode: LifecycleState<K, V>): Array<Any?> {
    return copyReplacingEntryWithNode(this, keyIndex, nodeIndex, newNode)
}

// Five-bit segment of the index starting at the given shift
internal fun hashFragment(index: Int, shift: Int): Int {
    // For example index 160 with shift 5 gives 160 shr 5 = 5, and 5 and 31 = 5.
    return (index shr shift) and 31
}
