/*
 * Holds the trolley money totals and item counts, filled from JSON by Gson through the
 * SerializedName keys, and passes them between Android components as a Parcelable. The two minimum
 * order values are chosen by slot type, and the item count and delivery charge checks turn missing
 * data into zero. createFromParcel and writeToParcel must use the same field order. Every field is
 * written as an int flag followed by the value only when it is present.
 */
package com.alrato.sdk.services.orders.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.search.client.model.response.Price
import com.alrato.sdk.services.slot.model.SlotType
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter defaults to null, so Kotlin also generates a no-argument
 * constructor, and any key missing from the JSON leaves its field null.
 */
data class TrolleyTotals(
    @field:SerializedName("collectionMinimumOrderValue") val collectionMinimumOrderValue: Price? = null,
    @field:SerializedName("deliveryMinimumOrderValue") val deliveryMinimumOrderValue: Price? = null,
    @field:SerializedName("minimumSpendThresholdMet") val minimumSpendThresholdMet: Boolean? = null,
    @field:SerializedName("savingsFromRalteZo") val savingsFromRalteZo: Price? = null,
    @field:SerializedName("savingsFromOffers") val savingsFromOffers: Price? = null,
    @field:SerializedName("totalDepositCharge") val totalDepositCharge: Price? = null,
    @field:SerializedName("totalEstimatedCost") val totalEstimatedCost: Price? = null,
    @field:SerializedName("itemTotalEstimatedCost") val itemTotalEstimatedCost: Price? = null,
    @field:SerializedName("deliveryCharge") val deliveryCharge: Price? = null,
    @field:SerializedName("trolleyItemCounts") val trolleyItemCounts: TrolleyItemCounts? = null,
) : Parcelable {

    /**
     * Returns collectionMinimumOrderValue when slotType.isCollection() is true and
     * deliveryMinimumOrderValue otherwise, so the result is null when the chosen field is absent.
     */
    fun getMinimumOrderValue(slotType: SlotType): Price? {
        return if (slotType.isCollection()) collectionMinimumOrderValue else deliveryMinimumOrderValue
    }

    /**
     * A missing trolleyItemCounts gives 0, so callers never have to handle null here.
     */
    val totalItemCount: Int
        get() = trolleyItemCounts?.totalItemCount ?: 0

    /**
     * A missing charge or amount counts as 0f, and only a strictly positive amount returns true,
     * so 2.5 gives true while 0.0 or a negative amount gives false.
     */
    fun hasDeliveryCharge(): Boolean {
        val amount: Float = deliveryCharge?.amount ?: 0f
        return amount > 0
    }

    class Creator : Parcelable.Creator<TrolleyTotals> {
        override fun createFromParcel(parcel: Parcel): TrolleyTotals {
            // The arguments are read positionally in constructor order, and each one first
            // consumes a flag int. Reading one field out of step shifts every read after it and
            // corrupts the rest of the object.
            return TrolleyTotals(
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TrolleyItemCounts.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TrolleyTotals?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrolleyTotals> = Creator()
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        val collection = collectionMinimumOrderValue
        if (collection == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            collection.writeToParcel(out, flags)
        }
        val delivery = deliveryMinimumOrderValue
        if (delivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            delivery.writeToParcel(out, flags)
        }
        val minSpend = minimumSpendThresholdMet
        if (minSpend == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, false is written as 1 then 0, and null as a single 0.
            out.writeInt(if (minSpend) 1 else 0)
        }
        val savingsMW = savingsFromRalteZo
        if (savingsMW == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            savingsMW.writeToParcel(out, flags)
        }
        val savingsOff = savingsFromOffers
        if (savingsOff == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            savingsOff.writeToParcel(out, flags)
        }
        val totalDep = totalDepositCharge
        if (totalDep == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalDep.writeToParcel(out, flags)
        }
        val totalEst = totalEstimatedCost
        if (totalEst == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalEst.writeToParcel(out, flags)
        }
        val itemTotalEst = itemTotalEstimatedCost
        if (itemTotalEst == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            itemTotalEst.writeToParcel(out, flags)
        }
        val delCharge = deliveryCharge
        if (delCharge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            delCharge.writeToParcel(out, flags)
        }
        // This field is written last, matching its last position in createFromParcel. A new field
        // must be added at the same position in both methods.
        val itemCounts = trolleyItemCounts
        if (itemCounts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            itemCounts.writeToParcel(out, flags)
        }
    }
}
