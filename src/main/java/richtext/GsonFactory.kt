/*
 * Builds Gson with a LocalDate adapter plus optional null serialization and lenient parsing.
 */
package richtext

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.alrato.sdk.shared.utils.javatime.LocalDateAdapter
import java.time.LocalDate

class GsonFactory {
    private val gsonBuilder = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())

    /**
     * Options change the shared builder, so call them before build.
     */
    fun withPrimaryOptions() = apply { gsonBuilder.serializeNulls() }
    fun withSecondaryOptions() = apply { gsonBuilder.setLenient() }
    fun build(): Gson = gsonBuilder.create()
}
