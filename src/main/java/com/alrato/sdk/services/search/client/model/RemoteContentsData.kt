/*
 * Holds the product content fields that Gson fills from JSON, and copies them into an Android
 * Parcel and back. writeToParcel writes each field in a fixed order, and CREATOR.createFromParcel
 * reads them back in exactly that order, so the two must change together. Each nullable object or
 * list is preceded by an int flag: 1 when present, 0 when null. A list then carries its size and
 * each element, and every element is written and read through its own type's writeToParcel and
 * CREATOR.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.search.client.RemoteOriginData
import com.alrato.sdk.services.search.client.RemoteRIData

data class RemoteContentsData internal constructor(
    @SerializedName("cookingInstructions") val cookingInstructions: List<RemoteCookingData>? = null,
    @SerializedName("ingredients") val ingredients: String? = null,
    @SerializedName("ingredientsNote") val ingredientsNote: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("marketingDescBop") val marketingDescription: String? = null,
    @SerializedName("brandedUsageInstr") val brandedUsageInstr: String? = null,
    @SerializedName("nutrients") val nutrients: RemoteNutrients? = null,
    @SerializedName("origins") val origins: List<RemoteOriginData>? = null,
    @SerializedName("referenceIntakes") val referenceIntakes: RemoteRIData? = null,
    @SerializedName("statements") val statements: List<RemoteStatementData>? = null
) : Parcelable {
    /**
     * Returns 0, the bitmask value meaning the parcel holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list still writes flag 1 and size 0, so it comes back as an empty list rather
        // than null; for example, two instructions write 1, then 2, then both entries.
        cookingInstructions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            cookingInstructions.forEach { cookingInstruction ->
                run {
                    cookingInstruction.writeToParcel(parcel, flags)
                }
            }
        } ?: run {
            parcel.writeInt(0)
        }
        // Strings need no flag because Parcel.writeString accepts null and readString returns it.
        parcel.writeString(ingredients)
        parcel.writeString(ingredientsNote)
        parcel.writeString(name)
        parcel.writeString(marketingDescription)
        parcel.writeString(brandedUsageInstr)
        nutrients?.let {
            parcel.writeInt(1)
            nutrients.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        origins?.let {
            parcel.writeInt(1)
            parcel.writeInt(origins.size)
            origins.forEach { remoteOriginData ->
                run {
                    remoteOriginData.writeToParcel(parcel, flags)
                }
            }
        } ?: run {
            parcel.writeInt(0)
        }
        referenceIntakes?.let {
            parcel.writeInt(1)
            referenceIntakes.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        statements?.let {
            parcel.writeInt(1)
            parcel.writeInt(statements.size)
            statements.forEach { statement ->
                run {
                    statement.writeToParcel(parcel, flags)
                }
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteContentsData> {
            // Reads in the same order as writeToParcel: the cooking list, five strings, nutrients,
            // origins, reference intakes, then statements. Reading any field out of turn shifts
            // every later read.
            override fun createFromParcel(parcel: Parcel): RemoteContentsData {
                return RemoteContentsData(
                    if (parcel.readInt() == 0) null else {
                        // This size presizes the ArrayList and sets how many elements repeat
                        // decodes.
                        val size = parcel.readInt()
                        ArrayList<RemoteCookingData>(size).apply {
                            repeat (size) {
                                add(RemoteCookingData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else RemoteNutrients.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<RemoteOriginData>(size).apply {
                            repeat (size) {
                                add(RemoteOriginData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else RemoteRIData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<RemoteStatementData>(size).apply {
                            repeat(size) {
                                add(RemoteStatementData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            // Returns an array of the requested length with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<RemoteContentsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
