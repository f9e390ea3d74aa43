/*
 * Suspending read and write of the date feedback was last displayed; the read may give null.
 */
package com.alrato.sdk.domain.core.feedback

import org.threeten.bp.LocalDate

public interface FeedbackRequest {
    public suspend fun getLastDisplayedDate(): LocalDate?
    public suspend fun setLastDisplayedDate(localDate: LocalDate)
}
