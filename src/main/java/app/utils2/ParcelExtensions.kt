/*
 * Writes and reads optional values on a Parcel, with an int flag before the value: 0 for null, 1
 * for present.
 */
package app.utils2

import android.os.Parcel

inline fun <reified T> Parcel.readNullable(reader: () -> T) = if (readInt() == 0) null else reader()

inline fun <T> Parcel.writeNullable(value: T?, writer: (T) -> Unit) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writer(value)
    }
}

/**
 * Writes the ordinal, or -1 for null, so a reader has to map -1 back to null.
 */
inline fun <reified T : Enum<T>> Parcel.writeEnum(value: T?) = writeInt(value?.ordinal ?: -1)
