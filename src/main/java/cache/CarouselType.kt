package cache

/**
 * The cached onboarding step of a carousel and its state.
 */
data class CarouselType(
    val stepIndex: Int,
    val state: CarouselState,
)
