package com.alrato.sdk.services.slot.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is a non-null String, so dates stay as received text, never parsed here.
 */
@Parcelize
data class SeasonDetails(
        @c_2("seasonalStartDate")
        val seasonalStartDate: String,
        @c_2("seasonalEndDate")
        val seasonalEndDate: String,
        @c_2("siteStartDate")
        val siteStartDate: String,
        @c_2("siteEndDate")
        val siteEndDate: String,
        @c_2("seasonDescription")
        val seasonDescription: String
) : Parcelable
