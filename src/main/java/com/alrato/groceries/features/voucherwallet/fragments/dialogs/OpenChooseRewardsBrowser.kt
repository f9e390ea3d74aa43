/*
 * An alert button action that carries an optional URL along with its style and label. It is
 * Parcelable so it can travel inside bundles.
 */
package com.alrato.groceries.features.voucherwallet.fragments.dialogs

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.alrato.core.alerts.model.AlertAction
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

/**
 * The style defaults to the dark large-font button when the caller omits it.
 */
class OpenChooseRewardsBrowser(
  @StyleRes
  override val styleRes: Int = R.style.AlratoButton_Dark_LargeFont,
  override val actionText: StringContent,
  val url: String?
) : AlertAction.ClickableAlertAction(styleRes, actionText) {

  /**
   * Zero flags that the parcel holds no special objects such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields are written as style, label, then URL, and createFromParcel must read them in exactly
   * this order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(styleRes)
    parcel.writeParcelable(actionText, flags)
    parcel.writeString(url)
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<OpenChooseRewardsBrowser> {
      override fun createFromParcel(parcel: Parcel): OpenChooseRewardsBrowser {
        return OpenChooseRewardsBrowser(
            parcel.readInt(),
            parcel.readParcelable<StringContent>(OpenChooseRewardsBrowser::class.java.classLoader)!!,
            parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<OpenChooseRewardsBrowser?> {
        return arrayOfNulls(size)
      }
    }
  }
}
