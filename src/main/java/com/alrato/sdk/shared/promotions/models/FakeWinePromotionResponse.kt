/*
 * Carries a promotion decoded from JSON by Gson: a description, start and expiry date strings, a
 * list of excluded branches and a list of line numbers, each empty by default when not supplied.
 * writeToParcel writes the three strings and then the two lists, and createFromParcel reads them
 * back in exactly that order. Equality and hashing cover all five fields.
 */
package com.alrato.sdk.shared.promotions.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Model class to convert JSON data.
 */
class FakeWinePromotionResponse(
    @field:SerializedName("description")
    val description: String = "",
    @field:SerializedName("startDate")
    val startDate: String = "",
    @field:SerializedName("expiryDate")
    val expiryDate: String = "",
    @field:SerializedName("excludedBranches")
    val excludedBranches: List<String> = listOf(),
    @field:SerializedName("lineNumbers")
    val lineNumbers: List<String> = listOf(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(description)
        parcel.writeString(startDate)
        parcel.writeString(expiryDate)
        parcel.writeStringList(excludedBranches)
        parcel.writeStringList(lineNumbers)
    }

    companion object CREATOR : Parcelable.Creator<FakeWinePromotionResponse> {

        override fun createFromParcel(parcel: Parcel): FakeWinePromotionResponse {
            val description = parcel.readString()
            val startDate = parcel.readString()
            val endDate = parcel.readString()
            // createStringArrayList pairs with writeStringList, so reading the lists before the
            // strings or swapping the two lists would misalign every value read from the parcel.
            val excludedBranches = parcel.createStringArrayList()
            val lineNumbers = parcel.createStringArrayList()
            // The value read into the local endDate becomes expiryDate, and each !! assertion
            // throws if its string or list came back as null.
            return FakeWinePromotionResponse(
                description = description!!,
                startDate = startDate!!,
                expiryDate = endDate!!,
                excludedBranches = excludedBranches!!,
                lineNumbers = lineNumbers!!,
            )
        }

        override fun newArray(size: Int): Array<FakeWinePromotionResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FakeWinePromotionResponse) return false
        if (description != other.description) return false
        if (startDate != other.startDate) return false
        if (expiryDate != other.expiryDate) return false
        // List equality compares elements in order, so the same branches listed in a different
        // order make two responses unequal.
        if (excludedBranches != other.excludedBranches) return false
        if (lineNumbers != other.lineNumbers) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are combined with multiplier 31 in the same order equals checks them, so equal
        // objects get equal hash codes.
        var result = description.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + expiryDate.hashCode()
        result = 31 * result + excludedBranches.hashCode()
        result = 31 * result + lineNumbers.hashCode()
        return result
    }

    override fun toString(): String {
        return "FakeWinePromotionResponse(description=$description, startDate=$startDate, expiryDate=$expiryDate, excludedBranches=$excludedBranches, lineNumbers=$lineNumbers)"
    }
}
