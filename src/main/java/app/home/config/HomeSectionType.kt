/*
 * Section types, each holding the string value that identifies it.
 */
package app.home.config

enum class HomeSectionType(val value: String) {
    HOME_SCREEN_LAUNCHPAD("homescreen_launchpad"),
    SHOP_BY_CATEGORIES("homescreen_shop_by_categories"),
    PRODUCT_CAROUSEL("product_carousel"),
}
