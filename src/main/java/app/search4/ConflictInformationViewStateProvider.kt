package app.search4

import android.text.style.ClickableSpan
import android.view.View
import app.banner2.BannerFactory
import app.banner2.MessageBanner
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.ui.utils.StringContent
import conflict.extensions.getReasonText
import conflict.extensions.getTitleText
import information.InformationType
import information.InformationViewData
import javax.inject.Inject

/**
 * Builds the banner state that product rows show for a conflict: a hard conflict is an error, any
 * other a warning. The title is the conflict's title, the message its short item text (else its
 * reason), and the call to action its trigger text, whose tap runs onClick.
 */
class ConflictInformationViewStateProvider @Inject constructor() {

    private val bannerFactory = BannerFactory()

    fun viewStateFor(conflict: CachedConflict, onClick: () -> Unit): MessageBanner =
        stateFor(conflict, true, onClick)

    /**
     * With showCta false the banner has no call to action, so it cannot be tapped.
     */
    fun stateFor(conflict: CachedConflict, showCta: Boolean, onClick: () -> Unit): MessageBanner {
        val title = conflict.getTitleText().takeIf { it.isNotEmpty() }?.let { StringContent.Text(it) }
        val message = (conflict.messages?.shortItem?.takeIf { it.isNotEmpty() } ?: conflict.getReasonText())
            .takeIf { it.isNotEmpty() }
            ?.let { StringContent.Text(it) }
        val cta = conflict.messages?.trigger
            ?.takeIf { showCta && it.isNotEmpty() }
            ?.let { StringContent.Text(it) }
        val ctaSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }
        }
        // A conflict with neither title nor message text still gets a banner; the view shows
        // nothing for it.
        val data = InformationViewData(
            type = if (conflict.isHard()) InformationType.ERROR else InformationType.WARNING,
            title = title,
            titleCta = null,
            message = message,
            messageCta = null,
            cta = cta,
        )
        return bannerFactory.fromData(data, null, null, if (cta != null) ctaSpan else null)
    }
}
