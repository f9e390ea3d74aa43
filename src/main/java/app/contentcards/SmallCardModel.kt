package app.contentcards

/**
 * One small content card of a carousel, as app.formatting's SmallContentCard.toSmallCardModel builds it: the
 * card's image, the link it opens and the text laid over the image.
 */
data class SmallCardModel(
    val imageUrl: String,
    val deepLink: String,
    val overlayText: String,
)
