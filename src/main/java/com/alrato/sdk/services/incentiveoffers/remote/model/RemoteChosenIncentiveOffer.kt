/*
 * An immutable holder of a voucher id, a reward id and a reward, compared by all three values.
 */
package com.alrato.sdk.services.incentiveoffers.remote.model

data class RemoteChosenIncentiveOffer(val voucherId: String,
                                      val rewardId: String,
                                      val reward: RemoteReward)
