/*
 * Holds the content placed in each numbered slot of a Christmas hub as nineteen properties, each a
 * nullable list of one remote card or component model. The slots are grouped by kind: three large
 * content cards, one book slot card, ten small content cards and five product carousels. Nothing
 * in this class links one slot to another.
 */
package com.alrato.sdk.services.content.remote.model

import com.alrato.sdk.services.content.remote.model.bookslot.RemoteBookSlotCard
import com.alrato.sdk.services.content.remote.model.contentcard.RemoteContentCard
import com.alrato.sdk.services.content.remote.model.productcarousel.RemoteProductCarouselComponent
import com.alrato.sdk.services.content.remote.model.smallcontentcard.RemoteSmallContentCardComponent

/**
 * Each property may be null or an empty list, two separate states that a reader must tell apart.
 * As a data class, its equality and copy cover all nineteen fields.
 */
internal data class RemoteChristmasHubContentLocations(
    val largeContentCard1: List<RemoteContentCard>?,
    val largeContentCard2: List<RemoteContentCard>?,
    val largeContentCard3: List<RemoteContentCard>?,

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
    val productCarousel5: List<RemoteProductCarouselComponent>?
)
