/*
 * Handles a URL by building sheet contents for it, then passing the current sheet host's
 * withContents result to onShowSheet.
 */
package app.myaccount

import app.bottomsheet.BottomSheetHost
import androidx.compose.runtime.MutableState

internal class UrlLinkHandler(private val onShowSheet: (BottomSheetHost) -> Unit,
                              private val sheetHost: MutableState<BottomSheetHost>,
                              private val onItemClick: (String) -> Unit,
                              private val onDismiss: () -> Unit) : (String) -> Unit {
    override fun invoke(url: String) {
        val renderer = ContentRenderer(onItemClick, url, onDismiss)
        // The host state is read on every call, so the latest host value is used.
        onShowSheet(sheetHost.value.withContents { with(renderer) { renderContents() } })
    }
}
