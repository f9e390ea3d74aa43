package com.alrato.sdk.domain.core.campaigns

import android.os.Parcelable
import app.datetime.LocalDateProvider
import org.threeten.bp.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * Immutable class for campaign. A campaign will have an id, name, marketing and start/end dates.
 */
@Parcelize
data class Campaign(
        val id: String,
        val name: String,
        val marketingStartDate: LocalDate,
        val marketingEndDate: LocalDate,
        val startDate: LocalDate,
        val endDate: LocalDate
) : Parcelable {
    /**
     * Exact, case-sensitive match, unlike CampaignType.of, which ignores case.
     */
    val isChristmas: Boolean
        get() = name == "CHRISTMAS"

    /**
     * A campaign is currently active if `startDate <= now <= endDate`.
     */
    fun isCurrentlyActive(): Boolean {
        val today = LocalDateProvider.now()
        // Both ends are inclusive, so a campaign is active on its start and end days.
        return today >= startDate && today <= endDate
    }

    /**
     * A campaign's marketing end is before the give [date] if `date > marketingEndDate`.
     */
    fun isMarketingEndBefore(date: LocalDate): Boolean {
        // Strict: returns false when marketingEndDate equals date.
        return marketingEndDate < date
    }

    /**
     * A campaign's marketing start date is before the give [date] if `date > marketingStartDate`.
     */
    fun isMarketingStartBefore(date: LocalDate): Boolean {
        // Also strict, so equal dates give false.
        return marketingStartDate < date
    }
}
