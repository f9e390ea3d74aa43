/*
 * Rebuilds ClearTrolley from a parcel by reading the marker int and returning the singleton.
 */
package com.alrato.groceries.features.trolley.dialogs

import android.os.Parcel
import android.os.Parcelable

class ClearTrolleyCreator : Parcelable.Creator<TrolleyAction.ClearTrolley> {
  override fun createFromParcel(parcel: Parcel): TrolleyAction.ClearTrolley {
    // Reading the int keeps the parcel position in step with what writeToParcel wrote.
    parcel.readInt()
    return TrolleyAction.ClearTrolley
  }

  override fun newArray(size: Int): Array<TrolleyAction.ClearTrolley?> = arrayOfNulls(size)
}
