package com.alrato.sdk.services.slot.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * @property[nextPeriodStart] start of the next period
 * @property[previousPeriodStart] start of the previous period
 * @property[slotDates] list of slot dates
 * @property[seasonalRanges] seasonal ranges with their details
 */
@Parcelize
data class SlotDatesDetails(
        @SerializedName("nextPeriodStart")
        val nextPeriodStart: String?,
        @SerializedName("previousPeriodStart")
        val previousPeriodStart: String?,
        @SerializedName("slotDates")
        val slotDates: List<SlotDate>?,
        @SerializedName("seasonalRanges")
        val seasonalRanges: Map<String, SeasonDetails>?
): Parcelable
