package app.serialization

import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy

/**
 * Text-based formats implement this on top of SerialFormat.
 */
interface StringEncoder : SerialFormat {
    /**
     * Helper method for serializing object to string that matches [this] format
     */
    fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String
}
