/*
 * Groups remote home content by location: header, categories, content cards and two separate lists
 * of christmas video components, each list nullable so any location may be absent.
 */
package com.alrato.sdk.services.content.remote.model

import com.alrato.sdk.services.content.remote.model.category.RemoteHomeContentCategory
import com.alrato.sdk.services.content.remote.model.contentcard.RemoteContentCard
import com.alrato.sdk.services.content.remote.model.header.RemoteContentHeader

internal data class RemoteHomeContentLocations(
    val header: List<RemoteContentHeader>?,
    val categories: List<RemoteHomeContentCategory>?,
    val content: List<RemoteContentCard>?,
    val christmasVideo1: List<RemoteChristmasVideoComponent>?,
    val christmasVideo2: List<RemoteChristmasVideoComponent>?,
)
