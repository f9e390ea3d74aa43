/*
 * Pairs a reward id with its catalogue id; both are required strings.
 */
package com.alrato.loyalty.voucherwallet.data.incentiveoffers.remote.model

data class RemoteRewardIdentification(
    val rewardId: String,
    val catalogueId: String
)
