/*
 * Holds a promotion's title, its terms text and an optional expiry string, and lets them travel
 * through an Android Parcel. Equality and hashing cover all three fields, so two instances with
 * the same contents compare equal. writeToParcel and ParcelCreator.createFromParcel must use the
 * same field order: title, then terms, then expiry.
 */
package com.alrato.groceries.features.trolley.models

import android.os.Parcel
import android.os.Parcelable
import com.alrato.ui.utils.StringContent

class PromotionDisclaimerData(
    val title: StringContent,
    val termsAndConditions: StringContent,
    val expiryDate: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PromotionDisclaimerData) {
            return false
        }

        if (title != other.title) {
            return false
        }

        if (termsAndConditions != other.termsAndConditions) {
            return false
        }

        if (expiryDate != other.expiryDate) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + termsAndConditions.hashCode()
        // A null expiry adds 0 to the hash, which matches equals treating two null expiries as
        // equal.
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append("PromotionDisclaimerData(")
            append("title=").append(title).append(", ")
            append("termsAndConditions=").append(termsAndConditions).append(", ")
            append("expiryDate=").append(expiryDate)
            append(")")
        }
    }

    /**
     * Fields are written as two parcelables followed by a nullable string. Reordering this side or
     * the reading side would make the reader decode the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeParcelable(termsAndConditions, flags)
        dest.writeString(expiryDate)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PromotionDisclaimerData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PromotionDisclaimerData> {

        override fun createFromParcel(source: Parcel): PromotionDisclaimerData {
            // The class's own loader is passed so that readParcelable can resolve the
            // StringContent creator.
            val classLoader = PromotionDisclaimerData::class.java.classLoader

            // The !! makes reading throw if a null title or terms was parcelled, because the
            // constructor needs non-null values. expiryDate can come back null because writeString
            // accepts null.
            return PromotionDisclaimerData(
                title = source.readParcelable<StringContent>(classLoader)!!,
                termsAndConditions = source.readParcelable<StringContent>(classLoader)!!,
                expiryDate = source.readString(),
            )
        }

        override fun newArray(size: Int): Array<PromotionDisclaimerData?> {
            return arrayOfNulls(size)
        }
    }
}
