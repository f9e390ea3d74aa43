/*
 * Defines a clickable alert action that carries a style resource, a text and a click callback, and
 * makes it Parcelable so it can be written to and rebuilt from a Parcel.
 */
package com.alrato.loyalty.voucherwallet.presentation.vouchers.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import java.io.Serializable

public class ViewShoppingInStoreAction(
	@StyleRes override val styleRes: Int,
	override val actionText: StringContent,
	val onClick: () -> Unit
) : AlertAction.ClickableAlertAction(
	styleRes = styleRes,
	actionText = actionText
), Parcelable {
	override fun describeContents(): Int = 0
	/**
	 * Fields are written as int, parcelable, serializable, and createFromParcel below reads them
	 * back in that same order, so the two must change together.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(styleRes)
		out.writeParcelable(actionText, flags)
		out.writeSerializable(onClick as Serializable)
	}

	public companion object {
		@Suppress("unused")
		@JvmField
		public val CREATOR: Parcelable.Creator<ViewShoppingInStoreAction?> = object : Parcelable.Creator<ViewShoppingInStoreAction?> {
			override fun createFromParcel(parcel: Parcel): ViewShoppingInStoreAction = ViewShoppingInStoreAction(
				styleRes = parcel.readInt(),
				actionText = parcel.readParcelable(ViewShoppingInStoreAction::class.java.classLoader)!!,
				onClick = parcel.readSerializable() as () -> Unit
			)

			override fun newArray(size: Int): Array<ViewShoppingInStoreAction?> = arrayOfNulls(size)
		}
	}
}
