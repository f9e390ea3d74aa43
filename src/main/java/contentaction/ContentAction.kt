package contentaction

/**
 * What a home content module asks the hosting screen to do when it is clicked.
 */
sealed class ContentAction {
    /** Opens the link: a deep link into the app, or a web page. */
    data class OpenUrl(val url: String) : ContentAction()
}
