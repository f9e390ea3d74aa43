/*
 * Holds a feature's two on/off flags and four optional strings, and flattens them to and from an
 * Android Parcel so they can travel as deep-link intent extras.
 */
package com.alrato.core.configurators.talvera

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alrato.core.deeplinks.DeepLinkIntentExtras

@Keep
data class TalveRaConfig(
    val enabled: Boolean = false,
    val webRedirect: Boolean = false,
    val image: String? = null,
    val nextAction: String? = null,
    val title: String? = null,
    val message: String? = null,
) : Parcelable, DeepLinkIntentExtras {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Booleans are stored as ints, 1 or 0; the reader takes any non-zero value as true.
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(if (webRedirect) 1 else 0)
        dest.writeString(image)
        dest.writeString(nextAction)
        dest.writeString(title)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TalveRaConfig> =
            object : Parcelable.Creator<TalveRaConfig> {
                // Reads fields by position in the order writeToParcel wrote them, so both sides
                // must change together or values land in the wrong properties.
                override fun createFromParcel(source: Parcel) = TalveRaConfig(
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<TalveRaConfig>(size)
            }
    }
}
