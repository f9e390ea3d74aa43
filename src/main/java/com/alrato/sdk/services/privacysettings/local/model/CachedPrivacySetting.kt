/*
 * A locally cached privacy setting made of a type string and whether it is toggled. Equality and
 * hashCode both use these two fields. The parcel form is the string followed by the flag as an
 * int.
 */
package com.alrato.sdk.services.privacysettings.local.model

import android.os.Parcel
import android.os.Parcelable

class CachedPrivacySetting(
    @get:JvmName("getType") val type: String,
    @get:JvmName("isToggled") val toggled: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeInt(if (toggled) 1 else 0)
    }

    /**
     * Two settings are equal only when both fields match. For example, the same type with one
     * toggled and one not toggled gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedPrivacySetting) return false

        if (type != other.type) return false
        if (toggled != other.toggled) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two fields as 31 times the type hash plus the Boolean hash. This keeps
        // equal objects at equal hashes, which sets and maps rely on.
        var result = type.hashCode()
        result = 31 * result + toggled.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedPrivacySetting(type=$type, toggled=$toggled)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedPrivacySetting> =
            object : Parcelable.Creator<CachedPrivacySetting> {
                override fun createFromParcel(source: Parcel): CachedPrivacySetting =
                    CachedPrivacySetting(
                        source.readString()!!,
                        0 != source.readInt()
                    )

                override fun newArray(size: Int): Array<CachedPrivacySetting?> = arrayOfNulls(size)
            }
    }
}
