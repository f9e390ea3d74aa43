/*
 * Enumerates two feedback kinds, RATING and FEEDBACK, with no attached data.
 */
package checkoutstate

enum class FeedbackType {
    RATING,
    FEEDBACK
}
