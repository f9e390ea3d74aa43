/*
 * Wraps spend progress for display, turning a null period or a null remaining amount into an empty
 * string and keeping the milestone list as given.
 */
package app.rewards.model

import app.extensions.intOrZero

data class SpendProgress private constructor(val isSpent: Boolean,
                                             val period: String,
                                             val thresholds: List<MilestoneItem>,
                                             val remainingAmountToNextThreshold: String) {

    companion object {
        fun create(period: String?,
                   totalSpent: Int?,
                   remainingAmountToNextThreshold: String?,
                   thresholds: List<MilestoneItem>) =
            SpendProgress(
                period = period.orEmpty(),
                isSpent = totalSpent.intOrZero() != 0,
                remainingAmountToNextThreshold = remainingAmountToNextThreshold.orEmpty(),
                thresholds = thresholds
            )
    }
}
