/*
 * Renders the website sheet contents for one URL. The navigate action reports that URL to
 * onItemClick, and any sheet action click runs onDismiss.
 */
package app.myaccount

import actionsheet.NavigateToWebsiteSheetContents
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.ColumnScope

internal class ContentRenderer(private val onItemClick: (String) -> Unit,
                               private val url: String,
                               private val onDismiss: () -> Unit) {
    @Composable
    fun ColumnScope.renderContents() {
        NavigateToWebsiteSheetContents(
            navigateToWebsite = remember(onItemClick, url) { UrlClickCallback(onItemClick, url) },
            onClick = remember(onDismiss) { ClickDismissLambda(onDismiss) }
        )
    }
}
