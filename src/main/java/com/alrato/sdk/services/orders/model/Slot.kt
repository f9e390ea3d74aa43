/*
 * Describes a slot for a branch by its type, date, start and end times and a service counter flag.
 * Gson fills it from JSON, and Parcelize lets it travel in bundles.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.slot.model.SlotType
import kotlinx.parcelize.Parcelize

/**
 * Date and times stay as the raw strings received, so any parsing or format check is left to
 * callers.
 */
@Parcelize
data class Slot(
  @SerializedName("branchId") val branchId: String,
  @SerializedName("slotType") val slotType: SlotType,
  @SerializedName("slotDate") val slotDate: String,
  @SerializedName("slotStartTime") val slotStartTime: String,
  @SerializedName("slotEndTime") val slotEndTime: String,
  @SerializedName("serviceCounterAllowed") val serviceCounterAllowed: Boolean
) : Parcelable
