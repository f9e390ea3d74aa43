/*
 * Holds one lazily built Gson, configured with a LocalDate adapter, and uses it both to serialize
 * objects and to parse a JSON array into a list of a given class.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.alrato.database.util.date.LocalDateAdapter
import java.lang.reflect.Type
import java.time.LocalDate

object GsonHelper {

    /**
     * Kotlin's default lazy is synchronized, so the Gson instance is created once, on first use.
     */
    private val gsonLazy = lazy {
        GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
            .create()
    }

    fun getGson(): Gson = gsonLazy.value

    fun <T : Any> toJson3(src: T): String = getGson().toJson(src)

    fun <T> fromJsonList(jsonArray: String, clazz: Class<T>): List<T> {
        val gson = getGson()
        // Builds the runtime type List<clazz>, because passing the Class alone would lose the
        // element type to erasure.
        val arrayListType: Type = TypeToken.getParameterized(List::class.java, clazz).type
        return gson.fromJson(jsonArray, arrayListType)
    }

}
