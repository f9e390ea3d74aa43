/*
 * Holds a product's contents as Gson reads them from JSON, and writes them to an Android Parcel
 * and back by hand. writeToParcel and CREATOR.createFromParcel must visit the fields in the same
 * order, with the same flags and sizes, because a Parcel carries no field names. Any field added
 * on one side has to be added on the other at the same position. Nested CookingData, Nutrients,
 * OriginData, RIData and StatementData entries are written inline without their own presence
 * flags, so those classes set their own layouts.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Provides information regarding the contents of a product
 *
 * @property name The product's name
 * @property cookingInstructions How to cook the product (see: {@link CookingData})
 * @property ingredients The product's ingredients
 * @property ingredientsNote Further information about the ingredients
 * @property marketingDescription Marketing description of the product
 * @property brandedUsageInstr Usage instructions from the brand
 * @property nutrients Nutritional information of the product
 * @property origins The product's origins (see: {@link OriginData})
 * @property referenceIntakes Reference intake information (see: {@link RIData})
 * @property statements Statements regarding various aspects of the product (see: {@link StatementData})
 * @property cookingStatus The product's cooking status
 */
data class ContentsData(
    @SerializedName("cookingInstructions") val cookingInstructions: List<CookingData>? = null,
    @SerializedName("ingredients") val ingredients: String? = null,
    @SerializedName("ingredientsNote") val ingredientsNote: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("marketingDescBop") val marketingDescription: String? = null,
    @SerializedName("brandedUsageInstr") val brandedUsageInstr: String? = null,
    @SerializedName("nutrients") val nutrients: Nutrients? = null,
    @SerializedName("origins") val origins: List<OriginData>? = null,
    @SerializedName("referenceIntakes") val referenceIntakes: RIData? = null,
    @SerializedName("statements") val statements: List<StatementData>? = null,
    @SerializedName("cookingStatus") val cookingStatus: String? = null,
): Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int { return 0 }

    // Each nullable value is preceded by a 0/1 presence flag; lists also carry their size
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag. An empty list writes 1 and then size 0, so it comes
        // back as an empty list rather than null.
        if (cookingInstructions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the entries so the reader knows how many CookingData records to
            // consume. For example, two instructions write 1, then 2, then two records.
            parcel.writeInt(cookingInstructions.size)
            for (data in cookingInstructions) {
                data.writeToParcel(parcel, flags)
            }
        }
        // Strings need no extra flag here, since Parcel.writeString itself records null.
        parcel.writeString(ingredients)
        parcel.writeString(ingredientsNote)
        parcel.writeString(name)
        parcel.writeString(marketingDescription)
        parcel.writeString(brandedUsageInstr)
        // Nutrients and reference intakes are single objects, so they take a presence flag but no
        // size.
        if (nutrients == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nutrients.writeToParcel(parcel, flags)
        }
        if (origins == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(origins.size)
            for (data in origins) {
                data.writeToParcel(parcel, flags)
            }
        }
        if (referenceIntakes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            referenceIntakes.writeToParcel(parcel, flags)
        }
        if (statements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statements.size)
            for (data in statements) {
                data.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(cookingStatus)
    }

    /**
     * Named CREATOR because Android looks up that static field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ContentsData> {
        override fun createFromParcel(parcel: Parcel): ContentsData {

            // Reads back in exactly the order written: cooking flag, size and entries, then the
            // five strings, nutrients, origins, reference intakes, statements and status.
            val cooking = if (parcel.readInt() == 0) {
                null
            } else {
                val cookingSize = parcel.readInt()
                val cookingList = ArrayList<CookingData>(cookingSize)
                repeat(cookingSize) {
                    cookingList.add(CookingData.createFromParcel(parcel))
                }
                cookingList
            }

            val ingredients = parcel.readString()
            val ingredientsNote = parcel.readString()
            val name = parcel.readString()
            val marketingDescription = parcel.readString()
            val brandedUsageInstr = parcel.readString()

            // parcelableCreator finds the class's CREATOR, so each object is read with the same
            // layout its writeToParcel used.
            val nutrients = if (parcel.readInt() == 0) null else parcelableCreator<Nutrients>().createFromParcel(parcel)

            val origins = if (parcel.readInt() == 0) {
                null
            } else {
                val originsSize = parcel.readInt()
                val originsList = ArrayList<OriginData>(originsSize)
                repeat(originsSize) {
                    originsList.add(parcelableCreator<OriginData>().createFromParcel(parcel))
                }
                originsList
            }

            val referenceIntakes = if (parcel.readInt() == 0) null else parcelableCreator<RIData>().createFromParcel(parcel)

            val statements = if (parcel.readInt() == 0) {
                null
            } else {
                val statementsSize = parcel.readInt()
                val statementsList = ArrayList<StatementData>(statementsSize)
                repeat(statementsSize) {
                    statementsList.add(parcelableCreator<StatementData>().createFromParcel(parcel))
                }
                statementsList
            }

            val cookingStatus = parcel.readString()

            // Arguments are positional, so they must follow the constructor's declaration order,
            // where cookingInstructions comes first and name fourth.
            return ContentsData(cooking, ingredients, ingredientsNote, name, marketingDescription, brandedUsageInstr, nutrients, origins, referenceIntakes, statements, cookingStatus)
        }

        /**
         * Required by Parcelable.Creator for typed arrays, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<ContentsData?> {
            return arrayOfNulls(size)
        }
    }
}
