package com.alrato.sdk.domain.core.feedback

import org.threeten.bp.LocalDate as CalendarDate

public interface FeedbackRequest {
    /**
     * Returns null when no date is available.
     */
    public suspend fun getLastDisplayedDate(): CalendarDate?
    public suspend fun setLastDisplayedDate(localDate: CalendarDate)
}
