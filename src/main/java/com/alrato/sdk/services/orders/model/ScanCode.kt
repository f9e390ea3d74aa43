/*
 * Wraps an optional integer scan code that Gson reads from the scanCd key, and parcels it behind a
 * presence flag so that null survives the round trip.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScanCode
(
  @SerializedName("scanCd") val scanCode: Int? = null
): Parcelable
{
  override fun writeToParcel(parcel:Parcel, flags:Int)
  {
    // presence flag first, then the value only when present
    parcel.writeInt(scanCode?.let { 1 } ?: 0)
    // When the code is null, the elvis return ends the write right after the flag, so null parcels
    // as [0] and 42 parcels as [1, 42].
    parcel.writeInt(scanCode ?: return)
  }
  
  override fun describeContents(): Int
  {
    return 0
  }
  
  companion object
  {
    @JvmField
    val CREATOR=object:Parcelable.Creator<ScanCode>
    {
      override fun createFromParcel(parcel:Parcel): ScanCode
      {
        // The flag is read first, and only a non-zero flag leads to the second readInt.
        return ScanCode(
          if(parcel.readInt()==0) null else parcel.readInt()
        )
      }
      
      override fun newArray(size:Int): Array<ScanCode?>
      {
        return arrayOfNulls(size)
      }
    }
  }
}
