/*
 * Holds a URL and passes it to the click handler each time it is invoked.
 */
package app.myaccount

internal class UrlClickCallback(private val onClick: (String) -> Unit,
                                private val url: String) : () -> Unit {
    override fun invoke() = onClick(url)
}
