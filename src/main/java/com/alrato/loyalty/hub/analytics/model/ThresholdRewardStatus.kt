/*
 * Maps a last-unlocked reward index to the status name sent to analytics.
 */
package com.alrato.loyalty.hub.analytics.model

enum class ThresholdRewardStatus(val analyticsName: String) {
    NONE("none"),
    REWARD_ONE("Reward1"),
    REWARD_TWO("Reward2"),
    REWARD_THREE("Reward3");

    companion object {
        /**
         * Null gives NONE, 1 to 3 give their rewards, and any other index, such as 0 or 4, gives
         * null.
         */
        fun fromLastUnlockedRewardIndex(lastUnlockedRewardIndex: Int?) =
            when (lastUnlockedRewardIndex) {
                null -> NONE
                1 -> REWARD_ONE
                2 -> REWARD_TWO
                3 -> REWARD_THREE
                else -> null
            }
    }
}
