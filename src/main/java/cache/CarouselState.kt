package cache

/**
 * Where the user is in an onboarding carousel, as it is kept in the cache.
 */
enum class CarouselState {
    ONGOING,
    COMPLETED,
    DISMISSED;

    fun isOngoing(): Boolean = this == ONGOING
}
