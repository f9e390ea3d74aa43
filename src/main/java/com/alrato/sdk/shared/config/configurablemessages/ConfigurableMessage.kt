/*
 * Holds one message read from JSON through Gson, whose field keys come from the SerializedName
 * annotations, and carries it between Android components as a Parcel. parseLocations maps the raw
 * location strings to DeliveryOption values. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them, including the int marker placed before the optional Cta.
 */
package com.alrato.sdk.shared.config.configurablemessages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.config3.DeliveryOption

data class ConfigurableMessage(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("description") val description: String,
    @field:SerializedName("cta") val cta: Cta?,
    @field:SerializedName("locations") val locations: List<String>,
    @field:SerializedName("minVersion") val minVersion: String,
    @field:SerializedName("maxVersion") val maxVersion: String?
) : Parcelable {
    fun parseLocations(): List<DeliveryOption> {
        // valueOf throws on any string that is not exactly a constant name; runCatching turns that
        // into null, so mapNotNull drops the entry, and an empty locations list gives an empty
        // result.
        return locations.mapNotNull { location ->
            runCatching { DeliveryOption.valueOf(location) }.getOrNull()
        }
    }

    /**
     * The required strings use !!, so a null where one is expected throws a NullPointerException
     * instead of building a message.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        title = parcel.readString()!!,
        description = parcel.readString()!!,
        cta = if (parcel.readInt() == 0) null else Cta(parcel),
        locations = parcel.createStringArrayList()!!,
        minVersion = parcel.readString()!!,
        maxVersion = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        // The 0 or 1 marker tells the reader whether Cta's two strings follow, since Cta is
        // written inline rather than as a Parcelable.
        if (cta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cta.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(locations)
        parcel.writeString(minVersion)
        // maxVersion may be null, and readString gives null back for it.
        parcel.writeString(maxVersion)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "ConfigurableMessage(id=$id, title=$title, description=$description, cta=$cta, locations=$locations, minVersion=$minVersion, maxVersion=$maxVersion)"
    }

    companion object CREATOR : Parcelable.Creator<ConfigurableMessage> {
        override fun createFromParcel(parcel: Parcel) = ConfigurableMessage(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ConfigurableMessage>(size)

    }
}
