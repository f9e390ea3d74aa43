/*
 * Maps remote loyalty spend data into a SpendProgress using the formatted period end, the raw
 * total spent and the formatted remaining amount. Each remote threshold becomes a milestone whose
 * id is its list position, checked against the target threshold index.
 */
package loyalty2

import app.rewards.model.MilestoneItem
import app.rewards.model.SpendProgress
import com.alrato.loyalty.shared.data.remote.model.RemoteRalteZoThresholds
import com.alrato.loyalty.shared.data.remote.model.RemoteThreshold

fun RemoteThreshold.toThreshold(id: Int, activeThresholdId: Int?) =
    MilestoneItem.create(id, activeThresholdId, this.minimumSpend.formatted)

fun RemoteRalteZoThresholds.toRalteZoThresholds() = SpendProgress.create(
    period = this.periodEnd?.formatted,
    totalSpent = this.totalSpent?.value,
    remainingAmountToNextThreshold = this.amountToTargetThreshold?.formatted,
    thresholds = this.thresholds.mapIndexed { index, item ->
        item.toThreshold(
            id = index,
            activeThresholdId = this.targetThresholdIndex,
        )
    }
)
