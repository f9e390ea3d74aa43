/*
 * Read-only landing screen content: an optional book-slot nudge plus lists of card, small card and
 * product carousels.
 */
package com.alrato.sdk.domain.core.content

import com.alrato.sdk.domain.core.slots.ContentBookSlotNudge

data class LandingScreenContent(
    val contentBookSlotNudge: ContentBookSlotNudge?,
    val contentCardCarousel: List<ContentCardCarousel>,
    val smallContentCardCarousel: List<SmallContentCardCarousel>,
    val productCarousels: List<ContentProductCarousel>,
)
