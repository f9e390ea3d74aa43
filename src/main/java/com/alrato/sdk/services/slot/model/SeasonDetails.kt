/*
 * Holds one season's seasonal and site date ranges plus a description, as unparsed strings;
 * SlotDatesDetails keeps these values in its seasonalRanges map.
 */
package com.alrato.sdk.services.slot.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the Parcelable code, so every property must stay parcelable.
 */
@Parcelize
data class SeasonDetails(
        @SerializedName("seasonalStartDate")
        val seasonalStartDate: String,
        @SerializedName("seasonalEndDate")
        val seasonalEndDate: String,
        @SerializedName("siteStartDate")
        val siteStartDate: String,
        @SerializedName("siteEndDate")
        val siteEndDate: String,
        @SerializedName("seasonDescription")
        val seasonDescription: String
) : Parcelable
