/*
 * Groups one optional book-slot nudge with three lists of content and product carousels for the
 * Christmas hub.
 */
package com.alrato.sdk.domain.core.content

import com.alrato.sdk.domain.core.slots.ContentBookSlotNudge

data class ChristmasHubContent(
    val contentBookSlotNudge: ContentBookSlotNudge?,
    val contentCardCarousel: List<ContentCardCarousel>,
    val smallContentCardCarousel: List<SmallContentCardCarousel>,
    val productCarousels: List<ContentProductCarousel>
)
