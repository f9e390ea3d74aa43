package com.alrato.sdk.domain.core.content

/**
 * Response model combining the advert details into one single object expected by the client
 * @property advertDetails - An [ChristmasAdvertDetails] object containing all the advert display details
 * @property smallContentCards - A [SmallContentCardCarousel] object, if the advert has cards associated with it
 */
data class ContentChristmasAdvert(
    val advertDetails: ChristmasAdvertDetails,
    val smallContentCards: SmallContentCardCarousel?,
)
