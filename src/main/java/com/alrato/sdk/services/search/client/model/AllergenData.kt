/*
 * Holds seven dietary-suitability flags that Gson fills from JSON, one serialized name per Boolean
 * property, and passes them between Android components as a Parcelable. writeToParcel stores each
 * flag as an int, 1 for true and 0 for false. CREATOR.createFromParcel reads the ints back in the
 * same order and treats any non-zero int as true.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The vegetarian flag's serialized name is snake_case while the other six are camelCase, and Gson
 * only fills a property when the JSON key matches its name exactly.
 */
data class AllergenData(
    @SerializedName("suitableForThoseAvoidingEgg") val isSuitableForThoseAvoidingEgg: Boolean,
    @SerializedName("suitableForThoseAvoidingGluten") val isSuitableForThoseAvoidingGluten: Boolean,
    @SerializedName("suitableForThoseAvoidingMilk") val isSuitableForThoseAvoidingMilk: Boolean,
    @SerializedName("suitableForThoseAvoidingNuts") val isSuitableForThoseAvoidingNuts: Boolean,
    @SerializedName("suitableForThoseAvoidingSoya") val isSuitableForThoseAvoidingSoya: Boolean,
    @SerializedName("suitableForVegans") val isSuitableForVegans: Boolean,
    @SerializedName("suitable_for_vegetarians") val isSuitableForVegetarians: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllergenData> = object : Parcelable.Creator<AllergenData> {
            override fun createFromParcel(parcel: Parcel): AllergenData {
                // Parcel values carry no names, so these reads must follow the write order in
                // writeToParcel exactly; swapping two lines would silently swap two flags.
                return AllergenData(
                    isSuitableForThoseAvoidingEgg = parcel.readInt() != 0,
                    isSuitableForThoseAvoidingGluten = parcel.readInt() != 0,
                    isSuitableForThoseAvoidingMilk = parcel.readInt() != 0,
                    isSuitableForThoseAvoidingNuts = parcel.readInt() != 0,
                    isSuitableForThoseAvoidingSoya = parcel.readInt() != 0,
                    isSuitableForVegans = parcel.readInt() != 0,
                    isSuitableForVegetarians = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<AllergenData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flags are written as egg, gluten, milk, nuts, soya, vegans, vegetarians; for example, only
     * vegans true gives 0, 0, 0, 0, 0, 1, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(if (isSuitableForThoseAvoidingEgg) 1 else 0)
            writeInt(if (isSuitableForThoseAvoidingGluten) 1 else 0)
            writeInt(if (isSuitableForThoseAvoidingMilk) 1 else 0)
            writeInt(if (isSuitableForThoseAvoidingNuts) 1 else 0)
            writeInt(if (isSuitableForThoseAvoidingSoya) 1 else 0)
            writeInt(if (isSuitableForVegans) 1 else 0)
            writeInt(if (isSuitableForVegetarians) 1 else 0)
        }
    }
}
