/*
 * Pairs loyalty hub content locations with an optional page title.
 */
package com.alrato.sdk.services.content.remote.model

import com.alrato.sdk.services.content.remote.model.pagetitle.PageTitle

data class RemoteLoyaltyHubContentResponse(
    val locations: RemoteLoyaltyHubContentLocations,
    val pageTitle: PageTitle?
) {
}
