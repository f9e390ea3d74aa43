/*
 * Describes, as immutable values, what a widget view should show: an icon with a text colour,
 * styled text, or a status message. Each text style bundles its content with resource ids for
 * size, colour and font, plus an underline flag. Content is either literal text or a string
 * resource that is resolved later against Resources. Offer and title styles shorten their text
 * once, in the constructor, so `content` already holds the shortened string. Offer styles also
 * build their final string through `toDisplayText`.
 */
package com.alrato.groceries.widget.models

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import app.extensions2.appendEllipsis
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

sealed class WidgetModel {

    companion object {
        /**
         * With size 25, a 26-character text is kept whole, while a 27-character text is cut to 25
         * characters and passed to appendEllipsis.
         */
        private const val TRUNCATE_SUFFIX_INCLUSION_THRESHOLD = 1

        // Cuts text to the given size and appends an ellipsis once it is more than one character too long.
        fun truncate(text: String, size: Int): String =
            if (text.length > size + TRUNCATE_SUFFIX_INCLUSION_THRESHOLD) {
                text.take(size).appendEllipsis()
            } else text
    }

    /**
     * Pairs a drawable resource with the colour resource meant for the text shown alongside it.
     */
    class IconState(@DrawableRes val drawable: Int, @ColorRes val textColour: Int) : WidgetModel()

    /**
     * Every property holds a resource id rather than a resolved value, so a caller needs Resources
     * to turn `content` into a string. Only CreateAccountStyle sets `underline` to true.
     */
    sealed class TextStyle(
        val content: StringContent,
        @DimenRes val textSize: Int,
        @ColorRes val textColor: Int,
        @FontRes val typeface: Int,
        underline: Boolean = false
    ) : WidgetModel() {

        /**
         * Exposes the constructor's `underline` flag as a read-only property.
         */
        val isUnderline: Boolean = underline

        class PlainStyle(text: String) : TextStyle(
            content = StringContent.Text(text),
            textSize = R.dimen.text_size_medium,
            textColor = R.color.wSquidInk,
            typeface = R.font.gill_sans_nova_medium
        )

        class LightCaptionStyle(text: String) : TextStyle(
            content = StringContent.Text(text),
            textSize = R.dimen.text_size_x_small,
            textColor = R.color.wEarlGrey,
            typeface = R.font.gill_sans_nova_light
        )

        /**
         * Only the primary text is truncated, to 25 characters. The `extraText` of the subclasses
         * is kept at full length.
         */
        sealed class OfferStyle(text: String) : TextStyle(
            content = StringContent.Text(truncate(text, 25)),
            textSize = R.dimen.text_size_x_small,
            textColor = R.color.wOffer,
            typeface = R.font.gill_sans_nova_medium
        ) {
            class OfferPlainStyle(text: String) : OfferStyle(text)
            class OfferDetailStyle(
                text: String,
                val extraText: String
            ) : OfferStyle(text)

            class OfferNoteStyle(
                text: String,
                val extraText: String
            ) : OfferStyle(text)

            /**
             * The `when` needs no else branch because OfferStyle is sealed, so any new subclass
             * must add a branch here. For example, content "Half price" with extraText "Limit 2"
             * gives "Half price. Limit 2".
             */
            fun toDisplayText(resources: Resources): String {
                return when (this) {
                    is OfferPlainStyle -> content.resolve(resources)
                    is OfferDetailStyle -> "${content.resolve(resources)}. $extraText"
                    is OfferNoteStyle -> "${content.resolve(resources)}. $extraText"
                }
            }
        }

        /**
         * Titles are cut at 17 characters. An 18-character title stays whole, and one of 19 or
         * more characters becomes 17 characters plus the ellipsis.
         */
        class TruncatedTitleStyle(text: String) : TextStyle(
            content = StringContent.Text(truncate(text, 17)),
            textSize = R.dimen.text_size_large,
            textColor = R.color.wSquidInk,
            typeface = R.font.gill_sans_nova_light
        )

        /**
         * Accepts any StringContent unchanged, so resource or literal text passes through without
         * truncation.
         */
        class ContentStyle(text: StringContent) : TextStyle(
            content = text,
            textSize = R.dimen.text_size_x_small,
            textColor = R.color.wSquidInk,
            typeface = R.font.gill_sans_nova_medium
        )

        /**
         * These singleton styles hold fixed string resources, which are resolved only when the
         * caller supplies Resources.
         */
        object ViewAllButtonStyle : TextStyle(
            content = StringContent.Resources(R.string.action_view_all),
            textSize = R.dimen.text_size_small,
            textColor = R.color.wSquidInk,
            typeface = R.font.gill_sans_nova_medium
        )

        object SignInButtonStyle : TextStyle(
            content = StringContent.Resources(R.string.widget_sign_in_button_text),
            textSize = R.dimen.text_size_small,
            textColor = R.color.white,
            typeface = R.font.gill_sans_nova_medium
        )

        object RetryButtonStyle : TextStyle(
            content = StringContent.Resources(R.string.widget_retry_button_text),
            textSize = R.dimen.text_size_small,
            textColor = R.color.wSquidInk,
            typeface = R.font.gill_sans_nova_medium
        )

        object CreateAccountStyle : TextStyle(
            content = StringContent.Resources(R.string.widget_create_account_cta_text),
            textSize = R.dimen.text_size_small,
            textColor = R.color.wGrey,
            typeface = R.font.gill_sans_nova_medium,
            underline = true
        )

        object BannerStyle : TextStyle(
            content = StringContent.Resources(R.string.widget_banner_text),
            textSize = R.dimen.text_size_small,
            textColor = R.color.wSquidInk,
            typeface = R.font.gill_sans_nova_medium
        )
    }

    /**
     * No subclass overrides the size, colour or font defaults, so every status message uses the
     * same medium, light styling.
     */
    sealed class StatusState(
        val content: StringContent,
        @DimenRes val textSize: Int = R.dimen.text_size_medium,
        @ColorRes val textColor: Int = R.color.wSquidInk,
        @FontRes val typeface: Int = R.font.gill_sans_nova_light
    ) : WidgetModel() {

        object SignedOutState : StatusState(
            content = StringContent.Resources(
                R.string.widget_signed_out_state_text
            )
        )

        object ErrorState : StatusState(content = StringContent.Resources(R.string.widget_error_text))

        /**
         * A true `hasFavourites` selects widget_empty_state_text, and a false one selects
         * widget_no_favourites_text.
         */
        class FavouritesState(hasFavourites: Boolean) : StatusState(
            content = StringContent.Resources(
                resId = if (hasFavourites) R.string.widget_empty_state_text
                else R.string.widget_no_favourites_text
            )
        )
    }
}
