/*
 * Converts the SDK's ValtaViaEvvaVia content into UI models, keeping the page title and mapping
 * each section's header and text, in order, into a persistent list.
 */
package evvavia

import app.persistent.toPersistentList
import com.alrato.sdk.domain.core.content.ValtaViaEvvaVia
import com.alrato.sdk.domain.core.content.ValtaViaEvvaViaSection

fun ValtaViaEvvaVia.toUiEvvaVia(): UiEvvaVia {
    return UiEvvaVia(
        pageTitle = pageTitle,
        sections = sections.map(ValtaViaEvvaViaSection::toUiEvvaViaSection).toPersistentList()
    )
}

private fun ValtaViaEvvaViaSection.toUiEvvaViaSection(): UiEvvaViaSection {
    return UiEvvaViaSection(
        header = header,
        text = text
    )
}
