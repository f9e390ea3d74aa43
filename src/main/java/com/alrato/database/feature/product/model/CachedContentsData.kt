/*
 * Holds a product's cached contents, such as cooking entries, ingredient text, nutrients, origins,
 * reference intakes and statements, and moves them through an Android Parcel by hand.
 * writeToParcel emits the fields in a fixed order, and ParcelCreator.createFromParcel reads them
 * back in that same order, handing nested objects to their own CREATOR. Each nullable nested value
 * or list is preceded by an int flag, and each list also by its size. Both sides must therefore
 * change together.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedContentsData(
    val cookingInstructions: List<CachedCookingData>? = null,
    val ingredients: String? = null,
    val ingredientsNote: String? = null,
    val name: String? = null,
    val marketingDescBop: String? = null,
    val brandedUsageInstr: String? = null,
    val nutrients: CachedNutrients? = null,
    val origins: List<CachedOriginData>? = null,
    val referenceIntakes: CachedRiData? = null,
    val statements: List<CachedStatementData>? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here is the wire format, so reordering or inserting a field without mirroring it
     * in createFromParcel misaligns every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A list is written as a presence flag, then its size, then each element. For two cooking
        // entries that is 1, 2, entry, entry, while a null list writes only 0.
        if (cookingInstructions != null) {
            writeInt(1)
            run {
                writeInt(cookingInstructions.size)
                cookingInstructions.forEach { v -> v.writeToParcel(out, flags) }
            }
        } else {
            writeInt(0)
        }
        // Strings need no flag because writeString stores null itself and readString returns it.
        writeString(ingredients)
        writeString(ingredientsNote)
        writeString(name)
        writeString(marketingDescBop)
        writeString(brandedUsageInstr)
        // A single nested object gets a 1/0 flag before its own fields, so the reader knows
        // whether to call the nested creator.
        if (nutrients != null) {
            writeInt(1)
            nutrients.writeToParcel(out, flags)
        } else {
            writeInt(0)
        }
        if (origins != null) {
            writeInt(1)
            run {
                writeInt(origins.size)
                origins.forEach { v -> v.writeToParcel(out, flags) }
            }
        } else {
            writeInt(0)
        }
        if (referenceIntakes != null) {
            writeInt(1)
            referenceIntakes.writeToParcel(out, flags)
        } else {
            writeInt(0)
        }
        if (statements != null) {
            writeInt(1)
            run {
                writeInt(statements.size)
                statements.forEach { v -> v.writeToParcel(out, flags) }
            }
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CachedContentsData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CachedContentsData> {
        /**
         * Named arguments are evaluated in the order they are written, so the reads below run top
         * to bottom and must match writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): CachedContentsData = with(parcel) {
            return CachedContentsData(
                cookingInstructions = run {
                    if (readInt() == 0) {
                        null
                    } else {
                        // The size read here pre-sizes the list and sets how many elements the
                        // nested creator reads.
                        val size = readInt()
                        ArrayList<CachedCookingData>(size).also { v ->
                            repeat(size) {
                                v += CachedCookingData.CREATOR.createFromParcel(parcel)
                            }
                        }
                    }
                },
                ingredients = readString(),
                ingredientsNote = readString(),
                name = readString(),
                marketingDescBop = readString(),
                brandedUsageInstr = readString(),
                nutrients = if (readInt() != 0) {
                    CachedNutrients.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                origins = run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        ArrayList<CachedOriginData>(size).also { v ->
                            repeat(size) {
                                v += CachedOriginData.CREATOR.createFromParcel(parcel)
                            }
                        }
                    }
                },
                referenceIntakes = if (readInt() != 0) {
                    CachedRiData.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                statements = run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        ArrayList<CachedStatementData>(size).also { v ->
                            repeat(size) {
                                v += CachedStatementData.CREATOR.createFromParcel(parcel)
                            }
                        }
                    }
                }
            )
        }

        /**
         * Returns an all-null array of the requested length, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<CachedContentsData?> = arrayOfNulls(size)
    }
}
