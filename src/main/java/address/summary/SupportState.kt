/*
 * Lists the support outcomes that the address summary turns into banners.
 */
package address.summary

enum class SupportState {
    DELIVERY,
    COLLECTION,
    UNSUPPORTED_COUNTRY,
    NONE,
    LOADING,
    ERROR
}
