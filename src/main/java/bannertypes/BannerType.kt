package bannertypes

/**
 * The banners the home activity can show over its content.
 */
enum class BannerType {
    NETWORK_ERROR,
}
