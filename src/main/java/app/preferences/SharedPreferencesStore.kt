/*
 * Stores typed values in one private SharedPreferences file named by storeKey. get picks the
 * getter from the requested class, and put picks the setter from the value's runtime type, for
 * String, Float, Boolean, Int and Long.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KClass

class SharedPreferencesStore(context: Context, storeKey: String) : KeyValueStore {

    private val store: SharedPreferences = context.getSharedPreferences(
            storeKey, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun <T> get(key: String, default: T, type: KClass<*>): T {
        // default must be an instance of type or the cast throws. An unsupported type yields null,
        // so the default is returned.
        val result = when (type) {
            String::class -> store.getString(key, default as String)
            Float::class -> store.getFloat(key, default as Float)
            Boolean::class -> store.getBoolean(key, default as Boolean)
            Int::class -> store.getInt(key, default as Int)
            Long::class -> store.getLong(key, default as Long)
            else -> null
        } as T?

        return result ?: default
    }

    override fun <T> put(key: String, value: T) {
        with (store.edit()) {

            // Values of other types are not written, yet the empty edit is still applied.
            when(value) {
                is String -> putString(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
            }

            apply()
        }
    }

    override fun clear() {
        with (store.edit()) {
            clear()
            apply()
        }
    }
}
