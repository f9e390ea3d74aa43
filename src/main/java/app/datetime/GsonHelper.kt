/*
 * Wraps one Gson instance, built by GsonFactory on first use, to parse JSON from strings or asset
 * files into typed objects and to serialize objects back to JSON.
 */
package app.datetime

import android.content.Context
import app.utils2.AssetReader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import richtext.GsonFactory
import java.lang.reflect.Type

internal object GsonHelper {
    val gson: Gson by lazy { GsonFactory().build() }

    fun <T : Any> fromJson(json: String, type: Type): T = gson.fromJson(json, type)

    fun <T : Any> fromJson(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    fun <T> fromJsonArray(jsonArray: String, clazz: Class<T>): MutableList<T> {
        // The parameterized type tells Gson the element class; with a raw list type the elements
        // would not be built as T.
        val type = TypeToken.getParameterized(MutableList::class.java, clazz).type
        return gson.fromJson(jsonArray, type)
    }

    fun <T> fromFile(context: Context, file: String, classToConvert: Class<T>): T? {
        val json = AssetReader.readAsset(context, file)

        // The result is nullable because Gson can return null, for example on empty input.
        return gson.fromJson(json, classToConvert)
    }

    fun <T> parseJson(json: String, classToConvert: Class<T>): T = gson.fromJson(json, classToConvert)

    fun <T : Any> toJsonString(src: T): String = gson.toJson(src)
}
