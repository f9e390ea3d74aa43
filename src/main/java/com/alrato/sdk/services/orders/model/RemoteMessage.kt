/*
 * Holds the fields of an incoming message as nullable strings, filled by Gson from JSON keys and
 * handed between Android components as a Parcelable.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so a payload that lacks any key still maps. The upper-case keys such
 * as CHANGE_SLOT_DATE map to camel-case properties through their SerializedName.
 */
@Parcelize
data class RemoteMessage(
  @SerializedName("title") val title:String?,
  @SerializedName("longGroup") val longGroup:String?,
  @SerializedName("trigger") val trigger:String?,
  @SerializedName("longItem") val longItem:String?,
  @SerializedName("shortItem") val shortItem:String?,
  @SerializedName("dismissal") val dismissal:String?,
  @SerializedName("reason") val reason:String?,
  @SerializedName("CHANGE_SLOT_DATE") val changeSlotDate:String?,
  @SerializedName("CHANGE_SLOT_TYPE") val changeSlotType:String?,
  @SerializedName("REMOVE_ITEM") val removeItem:String?,
  @SerializedName("CHANGE_QUANTITY") val changeQuantity:String?,
  @SerializedName("BOOK_SLOT") val bookSlot:String?,
  ):Parcelable
