/*
 * Lets a navigation argument carry a list by storing it in the Bundle as a JSON string through
 * GsonHelper.
 */
package pellazo

import android.os.Bundle
import androidx.navigation.NavType
import app.datetime.GsonHelper
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListNavType<E>(elementClass: Class<E>) : NavType<List<E>>(isNullableAllowed = false) {
    private val typeName: String = elementClass.simpleName
    /**
     * Built from the element class so Gson decodes each element as E rather than as a generic map.
     */
    private val listType: Type = TypeToken.getParameterized(List::class.java, elementClass).type

    override fun get(bundle: Bundle, key: String): List<E>? {
        // Returns null when the key holds no string.
        return bundle.getString(key)?.let(::parseValue)
    }

    override fun parseValue(value: String): List<E> {
        return GsonHelper.fromJson(value, listType)
    }

    override fun put(bundle: Bundle, key: String, value: List<E>) {
        bundle.putString(key, serializeAsValue(value))
    }

    override fun serializeAsValue(value: List<E>): String {
        return GsonHelper.toJsonString(value)
    }

    override val name: String
        get() = typeName

    companion object
}
