package com.alrato.sdk.services.slot.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

/**
 * @property[date] date
 * @property[dayOfWeek] day of the week
 * @property[season] season ex: "CHRISTMAS", may be null
 */
@Parcelize
data class SlotDate(
        @c_2("date")
        var date: String,
        @c_2("dayOfWeek")
        var dayOfWeek: String,
        @c_2("season")
        var season: SeasonType?
): Parcelable
