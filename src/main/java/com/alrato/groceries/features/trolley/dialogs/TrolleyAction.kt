/*
 * Defines clickable alert-sheet actions for the trolley dialogs, each with a button style and a
 * label; ClearTrolley is the only action defined here and is a parcelable singleton.
 */
package com.alrato.groceries.features.trolley.dialogs

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent

sealed class TrolleyAction(
  @StyleRes override val styleRes: Int,
  override val actionText: StringContent
) : AlertAction.ClickableAlertAction(styleRes, actionText) {

  /**
   * A dark, large-font button labelled with the empty-trolley confirmation text.
   */
  object ClearTrolley : TrolleyAction(
    R.style.AlratoButton_Dark_LargeFont,
    StringContent.Resources(R.string.trolley_empty_trolley_dialog_yes),
  ) {
    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcelable mechanism
     * looks for it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TrolleyAction.ClearTrolley> = ClearTrolleyCreator()
    override fun describeContents(): Int = 0

    // Only a marker is written; the singleton is returned when reading.
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }
  }
}
