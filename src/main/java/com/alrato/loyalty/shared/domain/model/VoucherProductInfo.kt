/*
 * Carries a voucher product's display data and makes it Parcelable so it can travel inside Android
 * Parcels. writeToParcel and VoucherProductInfoCreator.createFromParcel must handle the fields in
 * exactly the same order. The companion CREATOR delegates to that creator so the framework can
 * rebuild instances.
 */
package com.alrato.loyalty.shared.domain.model

import android.os.Parcel
import android.os.Parcelable

data class VoucherProductInfo(
  val lineNumber: String,
  val productId: String?,
  val name: String,
  val image: String,
  val isFavourite: Boolean?,
  val price: Float?,
  val sponsorshipId: String?,
  val packageSize: String?,
  val hasPromotion: Boolean,
  val promotionDescription: String?
) : Parcelable {

	class VoucherProductInfoCreator : Parcelable.Creator<VoucherProductInfo> {
		override fun createFromParcel(source: Parcel): VoucherProductInfo {
			// Reads the fields in the order writeToParcel wrote them. The three non-null strings
			// are asserted with !!, so a parcel holding null in any of those places throws
			// NullPointerException.
			return VoucherProductInfo(
				source.readString()!!,
				source.readString(),
				source.readString()!!,
				source.readString()!!,
				if (source.readInt() == 0) null else source.readInt() != 0,
				if (source.readInt() == 0) null else source.readFloat(),
				source.readString(),
				source.readString(),
				source.readInt() != 0,
				source.readString())
		}

		override fun newArray(size: Int): Array<VoucherProductInfo?> {
			return arrayOfNulls(size)
		}

	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(lineNumber)
		dest.writeString(productId)
		dest.writeString(name)
		dest.writeString(image)
		// Each nullable value is written as a presence flag followed by the value: null writes 0,
		// false writes 1 then 0, and true writes 1 then 1. createFromParcel reads the flag first
		// to tell null apart from false.
		if (isFavourite == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (isFavourite) 1 else 0)
		}
		if (price == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeFloat(price)
		}
		dest.writeString(sponsorshipId)
		dest.writeString(packageSize)
		// hasPromotion is non-null, so it is written as a single int with no presence flag.
		dest.writeInt(if (hasPromotion)  1 else 0)
		dest.writeString(promotionDescription)
	}

	/**
	 * Parcelable lookup needs a static CREATOR field, and delegating to a
	 * VoucherProductInfoCreator instance supplies it.
	 */
	companion object CREATOR : Parcelable.Creator<VoucherProductInfo> by VoucherProductInfoCreator()
}
