/*
 * Builds one milestone row from where it sits relative to a target index: rows before the target
 * are unlocked, the target row is the current goal, and a null target unlocks every row.
 */
package app.rewards.model

data class MilestoneItem private constructor(
    val isCurrentGoal: Boolean,
    val isUnlocked: Boolean,
    val spendAmount: String
) {
    companion object {
        fun create(
            itemIndex: Int,
            targetThresholdIndex: Int?,
            spendAmount: String
        ) =
            MilestoneItem(
                isCurrentGoal = targetThresholdIndex != null && itemIndex == targetThresholdIndex,
                isUnlocked = if (targetThresholdIndex != null) itemIndex < targetThresholdIndex else true,
                spendAmount = spendAmount
            )
    }
}
