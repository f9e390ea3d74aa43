package com.alrato.sdk.services.slot.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

/**
 * @property[nextPeriodStart] start of the next period
 * @property[previousPeriodStart] start of the previous period
 * @property[slotDates] list of slot dates
 * @property[seasonalRanges] seasonal ranges with their details
 */
@Parcelize
data class SlotDatesDetails(
        @c_2("nextPeriodStart")
        val nextPeriodStart: String?,
        @c_2("previousPeriodStart")
        val previousPeriodStart: String?,
        @c_2("slotDates")
        val slotDates: List<SlotDate>?,
        @c_2("seasonalRanges")
        val seasonalRanges: Map<String, SeasonDetails>?
): Parcelable
