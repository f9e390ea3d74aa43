/*
 * Groups the remote content for a landing screen into fixed, named slots: five large content
 * cards, one book slot card, ten small content cards and ten product carousels, each slot holding
 * a list of its own card model type.
 */
package com.alrato.sdk.services.content.remote.model

import com.alrato.sdk.services.content.remote.model.bookslot.RemoteBookSlotCard
import com.alrato.sdk.services.content.remote.model.contentcard.RemoteContentCard
import com.alrato.sdk.services.content.remote.model.productcarousel.RemoteProductCarouselComponent
import com.alrato.sdk.services.content.remote.model.smallcontentcard.RemoteSmallContentCardComponent

/**
 * Every slot is a nullable list, so a slot can be null or an empty list, and readers must handle
 * both cases. Numbered slots are separate properties rather than an indexed collection, so adding
 * a slot means a new property, and because this is a data class, reordering properties changes the
 * positional constructor and the componentN order.
 */
data class RemoteLandingScreenContentLocations(
  val largeContentCard1: List<RemoteContentCard>?,
  val largeContentCard2: List<RemoteContentCard>?,
  val largeContentCard3: List<RemoteContentCard>?,
  val largeContentCard4: List<RemoteContentCard>?,
  val largeContentCard5: List<RemoteContentCard>?,
  val bookSlotCard: List<RemoteBookSlotCard>?,
  val smallContentCard1: List<RemoteSmallContentCardComponent>?,
  val smallContentCard2: List<RemoteSmallContentCardComponent>?,
  val smallContentCard3: List<RemoteSmallContentCardComponent>?,
  val smallContentCard4: List<RemoteSmallContentCardComponent>?,
  val smallContentCard5: List<RemoteSmallContentCardComponent>?,
  val smallContentCard6: List<RemoteSmallContentCardComponent>?,
  val smallContentCard7: List<RemoteSmallContentCardComponent>?,
  val smallContentCard8: List<RemoteSmallContentCardComponent>?,
  val smallContentCard9: List<RemoteSmallContentCardComponent>?,
  val smallContentCard10: List<RemoteSmallContentCardComponent>?,
  val productCarousel1: List<RemoteProductCarouselComponent>?,
  val productCarousel2: List<RemoteProductCarouselComponent>?,
  val productCarousel3: List<RemoteProductCarouselComponent>?,
  val productCarousel4: List<RemoteProductCarouselComponent>?,
  val productCarousel5: List<RemoteProductCarouselComponent>?,
  val productCarousel6: List<RemoteProductCarouselComponent>?,
  val productCarousel7: List<RemoteProductCarouselComponent>?,
  val productCarousel8: List<RemoteProductCarouselComponent>?,
  val productCarousel9: List<RemoteProductCarouselComponent>?,
  val productCarousel10: List<RemoteProductCarouselComponent>?
)
