/*
 * Reward data with a single optional line number, which is null when absent.
 */
package com.alrato.loyalty.voucherwallet.data.incentiveoffers.remote.model

data class RemoteReward(
    val lineNumber: String?
)
