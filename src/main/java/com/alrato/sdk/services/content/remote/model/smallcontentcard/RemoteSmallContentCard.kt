/*
 * Holds one small card parsed from remote content: an optional resource type, navigation link and
 * landscape image, each possibly absent.
 */
package com.alrato.sdk.services.content.remote.model.smallcontentcard

import com.alrato.sdk.services.content.remote.model.category.RemoteHomeContentNavigationLink
import com.alrato.sdk.services.content.remote.model.contentcard.RemoteLandscapeImage

data class RemoteSmallContentCard(
    val resourceType: String?,
    val link: RemoteHomeContentNavigationLink?,
    val image: RemoteLandscapeImage?
)
