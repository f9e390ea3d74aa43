/*
 * Contract for key-value storage: typed reads with a default, writes, clearing.
 */
package app.preferences

import kotlin.reflect.KClass

interface KeyValueStore {
    fun <T : Any?> get(key: String, default: T, type: KClass<*>): T?

    fun <T : Any?> put(key: String, value: T)

    fun clear()

}
