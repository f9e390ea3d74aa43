/*
 * Models a tinted message banner in four kinds (error, information, success, warning), each fixing
 * an icon, text colour, secondary colour and background colour resource. The shared base turns an
 * InformationViewData into styled text. Each build method resolves its text against the context's
 * resources and returns a SpannableString: the cta text underlined and sometimes clickable, and
 * the message or title with a clickable inline CTA when both parts resolve to non-empty text. The
 * hasXText checks call these builders, so they give the same answer the builders would. The three
 * ClickableSpan fields are mutable and read at build time, so they must be assigned before
 * building.
 */
package app.banner2

import android.content.Context
import android.text.SpannableString
import android.text.style.ClickableSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.alrato.groceries.R
import app.bindingadapters.SpannableFormatter
import information.InformationViewData
import colors.ColorResolver
import app.extensions2.withClickableSpan
import app.extensions2.withUnderline

/**
 * The spans are vars read on every build, so replacing one affects only text built afterwards.
 */
sealed class MessageBanner(
    val data: InformationViewData,
    var titleSpan: ClickableSpan?,
    var messageSpan: ClickableSpan?,
    var ctaSpan: ClickableSpan?,
) {

    abstract val backgroundColorRes: Int

    @get:DrawableRes
    abstract val iconRes: Int

    @get:ColorRes
    abstract val textColorRes: Int

    @get:ColorRes
    abstract val secondaryColorRes: Int

    /**
     * True when either title or message is set, even if one resolves to an empty string.
     */
    val hasMessageContent
        get() = data.title != null || data.message != null

    /**
     * Checks the cta field, which is the text buildTitle renders, not data.title.
     */
    val hasTitle
        get() = data.cta != null

    /**
     * Builds the whole title, spans included, only to test it; a null or empty result gives false.
     */
    fun hasTitleText(context: Context): Boolean {
        val title = buildTitle(context)
        return !title.isNullOrEmpty()
    }

    /**
     * False for a missing message and also for a message that resolves to an empty string.
     */
    fun hasMessageText(context: Context): Boolean {
        val message = buildMessage(context)
        return !message.isNullOrEmpty()
    }

    val hasInlineCta
        get() = data.messageCta != null

    /**
     * Uses data.title, the source that buildSecondaryTitle renders.
     */
    fun hasSecondaryTitleText(context: Context): Boolean {
        val title = buildSecondaryTitle(context)
        return !title.isNullOrEmpty()
    }

    /**
     * A type check on the instance, so only ErrorBanner reports true.
     */
    val isError
        get() = this is ErrorBanner

    val hasSecondaryInlineCta
        get() = data.titleCta != null


    class ErrorBanner(
        data: InformationViewData,
        titleSpan: ClickableSpan?,
        messageSpan: ClickableSpan?,
        ctaSpan: ClickableSpan?,
    ) : MessageBanner(data, titleSpan, messageSpan, ctaSpan) {

        @DrawableRes
        override val iconRes = R.drawable.ic_error_info

        @ColorRes
        override val textColorRes = R.color.wErrorRed

        override val secondaryColorRes = R.color.wSquidInk

        @ColorRes
        override val backgroundColorRes = R.color.wErrorRed10
    }

    class InformationBanner(
        data: InformationViewData,
        titleSpan: ClickableSpan?,
        messageSpan: ClickableSpan?,
        ctaSpan: ClickableSpan?,
    ) : MessageBanner(data, titleSpan, messageSpan, ctaSpan) {

        @DrawableRes
        override val iconRes = R.drawable.ic_information_blue

        @ColorRes
        override val textColorRes = R.color.wInformationBlue

        @ColorRes
        override val secondaryColorRes = R.color.wSquidInk

        @ColorRes
        override val backgroundColorRes = R.color.wInformationBlue10
    }

    class SuccessBanner(
        data: InformationViewData,
        titleSpan: ClickableSpan?,
        messageSpan: ClickableSpan?,
        ctaSpan: ClickableSpan?,
    ) : MessageBanner(data, titleSpan, messageSpan, ctaSpan) {

        @DrawableRes
        override val iconRes = R.drawable.ic_completed

        @ColorRes
        override val textColorRes = R.color.wSuccessGreen

        @ColorRes
        override val secondaryColorRes = R.color.wSquidInk

        @ColorRes
        override val backgroundColorRes = R.color.wSuccessGreen10
    }

    class WarningBanner(
        data: InformationViewData,
        titleSpan: ClickableSpan?,
        messageSpan: ClickableSpan?,
        ctaSpan: ClickableSpan?,
    ) : MessageBanner(data, titleSpan, messageSpan, ctaSpan) {

        @DrawableRes
        override val iconRes = R.drawable.ic_warning_orange

        @ColorRes
        override val textColorRes = R.color.wWarning

        @ColorRes
        override val secondaryColorRes = R.color.wSquidInk

        @ColorRes
        override val backgroundColorRes = R.color.wWarning10
    }

    /**
     * Turns the subclass's colour resource id into a packed colour int through ColorResolver.
     */
    @ColorInt
    fun resolveBackgroundColor(context: Context): Int {
        return ColorResolver.resolve(context, backgroundColorRes)
    }

    @ColorInt
    fun resolveTextColor(context: Context): Int {
        return ColorResolver.resolve(context, textColorRes)
    }

    fun buildTitle(context: Context): SpannableString? {
        return data.cta?.resolve(context.resources)?.let {
            // The cta text is made clickable only when there is no inline messageCta and a ctaSpan
            // is set; otherwise it is just underlined. The !! is needed because ctaSpan is a var
            // and cannot be smart-cast.
            if (data.messageCta == null && ctaSpan != null) {
                SpannableString(it)
                    .withUnderline()
                    .withClickableSpan(ctaSpan!!)
            } else {
                SpannableString(it).withUnderline()
            }
        }
    }

    fun buildMessage(context: Context): SpannableString? {
        val resolvedMessage: String? = data.message?.resolve(context.resources)
        val resolvedCta: String? = getInlineCtaText(context)
        // Example: message "Order delayed, see details" with messageCta "see details" gives an
        // inline span using messageSpan; if either part is null or empty, the code falls through
        // to plain text.
        if (!resolvedMessage.isNullOrEmpty() && !resolvedCta.isNullOrEmpty()) {
            return buildInlineCtaSpan(context, resolvedMessage, resolvedCta, messageSpan)
        }
        // A message that resolves to "" returns an empty SpannableString, not null.
        return if (resolvedMessage != null) {
            SpannableString(resolvedMessage)
        } else {
            null
        }
    }

    /**
     * Mirrors buildMessage, pairing title with titleCta and using titleSpan for the click.
     */
    fun buildSecondaryTitle(context: Context): SpannableString? {
        val resolvedMessage: String? = data.title?.resolve(context.resources)
        val resolvedSecondaryCta: String? = getSecondaryInlineCtaText(context)
        if (!resolvedMessage.isNullOrEmpty() && !resolvedSecondaryCta.isNullOrEmpty()) {
            return buildInlineCtaSpan(context, resolvedMessage, resolvedSecondaryCta, titleSpan)
        }
        return if (resolvedMessage != null) {
            SpannableString(resolvedMessage)
        } else {
            null
        }
    }

    private fun getInlineCtaText(context: Context): String? {
        return data.messageCta?.resolve(context.resources)
    }

    private fun getSecondaryInlineCtaText(context: Context): String? {
        return data.titleCta?.resolve(context.resources)
    }

    // Styles the inline CTA text inside the message with the medium font and the given click span
    private fun buildInlineCtaSpan(
        context: Context,
        message: String,
        inlineCtaText: String?,
        ctaSpan: ClickableSpan?,
    ): SpannableString {
        // A fresh SpannableString is wrapped on each call, so styling never carries over between
        // builds.
        return SpannableFormatter.applyClickableText(
            SpannableString(message),
            inlineCtaText,
            context,
            R.font.gill_sans_nova_medium,
            ctaSpan,
            true,
        )
    }

}
