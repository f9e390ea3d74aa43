/*
 * Holds one push notification's fields; the title, body, image and deep link may be null, and the
 * rest are required.
 */
package ui.push

data class UiPush(
    val title: String?,
    val body: String?,
    val image: String?,
    val deepLink: String?,
    val expirationDate: String,
    val priority: Int,
    val autoCancel: Boolean,
    val channel: String
)
