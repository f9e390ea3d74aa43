/*
 * Supplies two composable lambdas that fill a row with banner content. One is a single-line status
 * message with a check icon. The other is an uppercased title over a second line of text with a
 * delivery icon. Both tint text and icon with the same banner colour and give the icon a null
 * content description, so it is treated as decorative. Tests find each text and icon by its test
 * tag, and each icon also carries its drawable id.
 */
package bookslot.pick.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.bindingadapters.TestSemanticsProperties
import app.typography.ColorTokens
import app.typography.ThemeAccess
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import com.alrato.groceries.R

/**
 * Row contents for the delivery pass banner: one for an active pass, one for an available pass.
 */
public object ValtaViaBannerComposables {
    /**
     * Declared as a RowScope extension so weight(1f) is available: the text takes all width left
     * after the icon, keeping the icon at the row's end. maxLines = 1 holds the banner to one
     * line, cutting off longer text.
     */
    public val activeBanner: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.book_slot_delivery_pass_active),
            modifier = Modifier.weight(1f).testTag("valtaViaBannerActiveText"),
            color = ColorTokens.bannerContent,
            maxLines = 1,
            style = ThemeAccess.typography.bodyBold
        )
        Icon(
            painter = painterResource(R.drawable.ic_check_mark_rounded),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp).semantics {
                testTag = "valtaViaBannerActiveIcon"
                // Records the same drawable id as the painter above, so the two must be changed
                // together or tests will see a mismatch.
                TestSemanticsProperties.setTestDrawableResId(this, R.drawable.ic_check_mark_rounded)
            },
            tint = ColorTokens.bannerContent
        )
    }

    /**
     * Here weight(1f) sits on the Column rather than a Text, so the title and text stack
     * vertically and share the width the icon leaves. Neither has maxLines, so both can wrap.
     */
    public val availableBanner: @Composable RowScope.() -> Unit = {
        Column(modifier = Modifier.weight(1f)) {
            // uppercase() runs on the resolved string and is locale-invariant, so every
            // translation can be stored in normal case.
            Text(
                text = stringResource(R.string.book_slot_delivery_pass_unsubscribed_title).uppercase(),
                modifier = Modifier.testTag("valtaViaBannerAvailableTitle"),
                color = ColorTokens.bannerContent,
                style = ThemeAccess.typography.bodyBold
            )
            // The 4dp top padding separates this line from the title above.
            Text(
                text = valtaViaAvailableText(),
                modifier = Modifier.padding(top = 4.dp).testTag("valtaViaBannerAvailableText"),
                color = ColorTokens.bannerContent,
                style = ThemeAccess.typography.bodyRegular
            )
        }
        Icon(
            painter = painterResource(R.drawable.ic_delivery_type_delivery),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp).semantics {
                testTag = "valtaViaBannerAvailableIcon"
                // Must name the same drawable as this icon's painter, just as in the active
                // banner.
                TestSemanticsProperties.setTestDrawableResId(this, R.drawable.ic_delivery_type_delivery)
            },
            tint = ColorTokens.bannerContent
        )
    }
}

/**
 * The line under the available banner's title.
 */
@Composable
private fun valtaViaAvailableText(): String =
    stringResource(R.string.book_slot_delivery_pass_unsubscribed_text)
