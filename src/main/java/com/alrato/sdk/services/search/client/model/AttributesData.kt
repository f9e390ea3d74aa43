/*
 * Holds fifteen product flags that Gson fills from the JSON keys named in each SerializedName
 * annotation, and moves them between Android components as a Parcelable. writeToParcel stores each
 * flag as an int in constructor order, and Creator reads them back by position in that same order.
 * getAttributeTypes turns the flags that are set into a list of AttributeType values.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Holds the attribute flags of a product.
 *
 * Each flag corresponds to the matching key in the JSON response
 * from the WebServices.
 */
data class AttributesData(
   @SerializedName("ageRestriction")
   val isAgeRestriction: Boolean = false,
   @SerializedName("analgesic")
   val isAnalgesic: Boolean = false,
   @SerializedName("colourMayVary")
   val isColourMayVary: Boolean = false,
   @SerializedName("essentialRange")
   val isEssentialRange: Boolean = false,
   @SerializedName("fairtrade")
   val isFairtrade: Boolean = false,
   @SerializedName("freezing")
   val isFreezing: Boolean = false,
   @SerializedName("frozen")
   val isFrozen: Boolean = false,
   @SerializedName("kosher")
   val isKosher: Boolean = false,
   @SerializedName("microwaveable")
   val isMicrowaveable: Boolean = false,
   @SerializedName("organic")
   val isOrganic: Boolean = false,
   @SerializedName("previouslyFrozen")
   val isPreviouslyFrozen: Boolean = false,
   @SerializedName("seasonal")
   val isSeasonal: Boolean = false,
   @SerializedName("serviceCounter")
   val isServiceCounter: Boolean = false,
   @SerializedName("varietyMayVary")
   val isVarietyMayVary: Boolean = false,
   @SerializedName("alratoOwnLabel")
   val isAlratoOwnLabel: Boolean = false
) : Parcelable {

   /**
    * Android finds a Parcelable's creator through a static field named CREATOR, and JvmField makes
    * this property that plain static field rather than a getter.
    */
   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<AttributesData> = Creator()
   }

   class Creator : Parcelable.Creator<AttributesData> {

      /**
       * Fields are read by position only, so these fifteen reads must match the order of the
       * writes in writeToParcel and of the constructor parameters. Adding, removing or reordering
       * a flag on one side alone shifts every later value. Any nonzero int reads as true.
       */
      override fun createFromParcel(parcel: Parcel): AttributesData = AttributesData(
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0,
         parcel.readInt() != 0
      )

      /**
       * Returns an array of nulls of the requested size for the caller to fill.
       */
      override fun newArray(size: Int): Array<AttributesData?> = arrayOfNulls(size)
   }

   /**
    * @return a list of [AttributeType] which are "true" for the specific product
    */
   fun getAttributeTypes(): List<AttributeType> {
      // A new list is built on each call, and it is empty when no flag is set.
      val tempResults = ArrayList<AttributeType>()
      
      // The checks run in the same order as the AttributeType entries, so the result keeps that
      // order. For example, with only isOrganic and isKosher true the result is [KOSHER, ORGANIC].
      if (isAgeRestriction) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.AGE_RESTRICTION)
      }
      if (isAnalgesic) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.ANALGESIC)
      }
      if (isColourMayVary) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.COLOUR_MAY_VARY)
      }
      if (isEssentialRange) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.ESSENTIAL_RANGE)
      }
      if (isFairtrade) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.FAIRTRADE)
      }
      if (isFreezing) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.FREEZING)
      }
      if (isFrozen) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.FROZEN)
      }
      if (isKosher) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.KOSHER)
      }
      if (isMicrowaveable) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.MICROWAVEABLE)
      }
      if (isOrganic) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.ORGANIC)
      }
      if (isPreviouslyFrozen) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.PREVIOUSLY_FROZEN)
      }
      if (isSeasonal) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.SEASONAL)
      }
      if (isServiceCounter) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.SERVICE_COUNTER)
      }
      if (isVarietyMayVary) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.VARIETY_MAY_VARY)
      }
      if (isAlratoOwnLabel) {
         tempResults.add(com.alrato.sdk.services.search.client.model.AttributeType.ALRATO_OWN_LABEL)
      }

      // The mutable ArrayList is handed out through the read-only List type.
      return tempResults
   }

   /**
    * Zero means the parcel holds no special objects such as file descriptors.
    */
   override fun describeContents(): Int = 0

   /**
    * Each flag becomes 1 or 0. For example, with only isFrozen true, the seventh int written is 1
    * and the other fourteen are 0. Because with returns its last expression, the function returns
    * Unit from the final writeInt.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
      writeInt(if (isAgeRestriction) 1 else 0)
      writeInt(if (isAnalgesic) 1 else 0)
      writeInt(if (isColourMayVary) 1 else 0)
      writeInt(if (isEssentialRange) 1 else 0)
      writeInt(if (isFairtrade) 1 else 0)
      writeInt(if (isFreezing) 1 else 0)
      writeInt(if (isFrozen) 1 else 0)
      writeInt(if (isKosher) 1 else 0)
      writeInt(if (isMicrowaveable) 1 else 0)
      writeInt(if (isOrganic) 1 else 0)
      writeInt(if (isPreviouslyFrozen) 1 else 0)
      writeInt(if (isSeasonal) 1 else 0)
      writeInt(if (isServiceCounter) 1 else 0)
      writeInt(if (isVarietyMayVary) 1 else 0)
      writeInt(if (isAlratoOwnLabel) 1 else 0)
   }
}
