package com.alrato.sdk.services.slot.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * @property[date] date
 * @property[dayOfWeek] day of the week
 * @property[season] season ex: "CHRISTMAS", may be null
 */
@Parcelize
data class SlotDate(
        @SerializedName("date")
        var date: String,
        @SerializedName("dayOfWeek")
        var dayOfWeek: String,
        @SerializedName("season")
        var season: SeasonType?
): Parcelable
