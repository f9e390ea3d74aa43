/*
 * Two-value outcome of a content check: valid or empty.
 */
package app.checkout.address

enum class ContentStatus {

    VALID,
    NO_CONTENT

}
