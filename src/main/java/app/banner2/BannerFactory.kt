/*
 * Builds MessageBanner values of four severities from optional title, message and call-to-action
 * texts plus optional clickable spans. The severity helpers and errorResources all forward to
 * create, which checks that a title or message is present, packs the texts into
 * InformationViewData and picks the banner subclass by type. fromData skips that packing and check
 * for view data that already exists.
 */
package app.banner2

import android.text.style.ClickableSpan
import com.alrato.ui.utils.StringContent
import information.InformationType
import information.InformationType.ERROR
import information.InformationType.INFORMATION
import information.InformationType.SUCCESS
import information.InformationType.WARNING
import information.InformationViewData

/**
 * Keeps no state, so one instance can serve any number of banners.
 */
class BannerFactory {

    /**
     * Every argument defaults to null, so callers name only the parts they show; leaving both
     * title and message unset makes create throw.
     */
    fun success(
        title: StringContent? = null,
        titleCta: StringContent? = null,
        titleSpan: ClickableSpan? = null,
        message: StringContent? = null,
        messageCta: StringContent? = null,
        messageSpan: ClickableSpan? = null,
        cta: StringContent? = null,
        ctaSpan: ClickableSpan? = null
    ) = create(InformationType.SUCCESS, title, titleCta, titleSpan, message, messageCta, messageSpan, cta, ctaSpan)

    fun information(
        title: StringContent? = null,
        titleCta: StringContent? = null,
        titleSpan: ClickableSpan? = null,
        message: StringContent? = null,
        messageCta: StringContent? = null,
        messageSpan: ClickableSpan? = null,
        cta: StringContent? = null,
        ctaSpan: ClickableSpan? = null
    ) = create(InformationType.INFORMATION, title, titleCta, titleSpan, message, messageCta, messageSpan, cta, ctaSpan)

    fun warning(
        title: StringContent? = null,
        titleCta: StringContent? = null,
        titleSpan: ClickableSpan? = null,
        message: StringContent? = null,
        messageCta: StringContent? = null,
        messageSpan: ClickableSpan? = null,
        cta: StringContent? = null,
        ctaSpan: ClickableSpan? = null
    ) = create(InformationType.WARNING, title, titleCta, titleSpan, message, messageCta, messageSpan, cta, ctaSpan)

    fun error(
        title: StringContent? = null,
        titleCta: StringContent? = null,
        titleSpan: ClickableSpan? = null,
        message: StringContent? = null,
        messageCta: StringContent? = null,
        messageSpan: ClickableSpan? = null,
        cta: StringContent? = null,
        ctaSpan: ClickableSpan? = null
    ) = create(InformationType.ERROR, title, titleCta, titleSpan, message, messageCta, messageSpan, cta, ctaSpan)

    /**
     * Takes string resource ids instead of StringContent: each non-null id is wrapped in
     * StringContent.Resources and each null stays null, so a call with no title or message id
     * still fails create's check.
     */
    fun errorResources(
        title: Int? = null,
        titleCta: Int? = null,
        titleSpan: ClickableSpan? = null,
        message: Int? = null,
        messageCta: Int? = null,
        messageSpan: ClickableSpan? = null,
        cta: Int? = null,
        ctaSpan: ClickableSpan? = null
    ) = create(
        type = InformationType.ERROR,
        title = title?.let { StringContent.Resources(it) },
        titleCta = titleCta?.let { StringContent.Resources(it) },
        titleSpan = titleSpan,
        message = message?.let { StringContent.Resources(it) },
        messageCta = messageCta?.let { StringContent.Resources(it) },
        messageSpan = messageSpan,
        cta = cta?.let { StringContent.Resources(it) },
        ctaSpan = ctaSpan
    )

    /**
     * Wraps existing view data without create's title-or-message check; data.type picks the
     * subclass, and the three spans are passed beside the data because InformationViewData has no
     * field for them.
     */
    fun fromData(
        data: InformationViewData,
        titleSpan: ClickableSpan?,
        messageSpan: ClickableSpan?,
        ctaSpan: ClickableSpan?
    ): MessageBanner {
        return when (data.type) {
            SUCCESS -> MessageBanner.SuccessBanner(data, titleSpan, messageSpan, ctaSpan)
            INFORMATION -> MessageBanner.InformationBanner(data, titleSpan, messageSpan, ctaSpan)
            WARNING -> MessageBanner.WarningBanner(data, titleSpan, messageSpan, ctaSpan)
            ERROR -> MessageBanner.ErrorBanner(data, titleSpan, messageSpan, ctaSpan)
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when title and message are both null, even if
     * cta is set, so a banner with only a cta is rejected.
     */
    fun create(
        type: InformationType,
        title: StringContent?,
        titleCta: StringContent?,
        titleSpan: ClickableSpan?,
        message: StringContent?,
        messageCta: StringContent?,
        messageSpan: ClickableSpan?,
        cta: StringContent?,
        ctaSpan: ClickableSpan?,
    ): MessageBanner {
        // A banner needs at least a title or a message.
        requireNotNull(title ?: message)
        // Only the texts go into the view data; the spans go straight to the banner constructor.
        val viewData = InformationViewData(
            type = type,
            title = title,
            titleCta = titleCta,
            message = message,
            messageCta = messageCta,
            cta = cta,
        )

        // The when has no else branch, so it covers every InformationType; a new type needs a
        // branch here and in fromData.
        return when (type) {
            SUCCESS -> MessageBanner.SuccessBanner(viewData, titleSpan, messageSpan, ctaSpan)
            INFORMATION -> MessageBanner.InformationBanner(viewData, titleSpan, messageSpan, ctaSpan)
            WARNING -> MessageBanner.WarningBanner(viewData, titleSpan, messageSpan, ctaSpan)
            ERROR -> MessageBanner.ErrorBanner(viewData, titleSpan, messageSpan, ctaSpan)
        }
    }
}
