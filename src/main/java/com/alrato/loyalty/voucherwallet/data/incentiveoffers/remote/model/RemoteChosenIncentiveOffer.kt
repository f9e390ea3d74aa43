/*
 * Holds a chosen offer's voucher and reward ids along with its reward data.
 */
package com.alrato.loyalty.voucherwallet.data.incentiveoffers.remote.model

data class RemoteChosenIncentiveOffer(
    val voucherId: String,
    val rewardId: String,
    val reward: RemoteReward
)
