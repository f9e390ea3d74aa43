package app.maps

import app.persistent.PersistentHashMap

/**
 * Creates persistent maps: read-only maps whose changes return a new map and leave the old one as it was.
 */
object PersistentMaps {
    val hashMap: HashMapFactory = HashMapFactory

    object HashMapFactory {
        fun <K, V> empty(): PersistentHashMap<K, V> = CopyingHashMap(emptyMap())
    }

    // Copies its entries on every change; a builder collects many changes before one copy.
    private class CopyingHashMap<K, V>(private val entriesMap: Map<K, V>) : Map<K, V> by entriesMap, PersistentHashMap<K, V> {
        override fun putAll(m: Map<out K, V>): PersistentHashMap<K, V> =
            if (m.isEmpty()) this else CopyingHashMap(HashMap(entriesMap).apply { putAll(m) })

        override fun builder(): PersistentHashMap.PersistentHashMapBuilder<K, V> = Builder(HashMap(entriesMap))

        override fun equals(other: Any?): Boolean = entriesMap == other
        override fun hashCode(): Int = entriesMap.hashCode()
        override fun toString(): String = entriesMap.toString()
    }

    private class Builder<K, V>(private val map: HashMap<K, V>) : MutableMap<K, V> by map, PersistentHashMap.PersistentHashMapBuilder<K, V> {
        override fun build(): PersistentHashMap<K, V> = CopyingHashMap(HashMap(map))
    }
}
