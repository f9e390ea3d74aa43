/*
 * Pairs a reward id with a catalogue id, and neither may be null.
 */
package com.alrato.sdk.services.incentiveoffers.remote.model

data class RemoteRewardIdentification(val rewardId: String, val catalogueId: String)
