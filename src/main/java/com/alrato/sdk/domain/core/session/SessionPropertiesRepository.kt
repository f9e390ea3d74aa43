/*
 * Groups hard-conflict tracking, feedback requests and pilot status into one session store, and
 * adds clear().
 */
package com.alrato.sdk.domain.core.session

import com.alrato.sdk.domain.core.feedback.FeedbackRequest

interface SessionPropertiesRepository :
    HardConflictLineNumbersTracking,
    FeedbackRequest,
    DrateVelPilot {
    suspend fun clear()
}
