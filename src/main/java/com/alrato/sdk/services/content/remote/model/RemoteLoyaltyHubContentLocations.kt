/*
 * Holds the optional benefit content cards of a loyalty hub response.
 */
package com.alrato.sdk.services.content.remote.model

import com.alrato.sdk.services.content.remote.model.contentcard.RemoteContentCard

data class RemoteLoyaltyHubContentLocations(
    val benefits: List<RemoteContentCard>?
)
