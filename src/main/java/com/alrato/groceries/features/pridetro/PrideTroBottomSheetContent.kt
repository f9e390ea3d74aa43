/*
 * Lays out a centred bottom-sheet prompt from top to bottom: an optional theme icon, a heading
 * styled by the theme, an optional subheading, and then a column of call-to-action buttons. Each
 * CTA label is resolved to a string once. That string is both shown and passed back through
 * onClick together with the CTA's action, so the caller can act on the action and record the label
 * the user saw.
 */
package com.alrato.groceries.features.pridetro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import com.alrato.ui.buttons.PrimaryButton
import com.alrato.ui.buttons.SecondaryButton
import app.ui.buttons.IconSize
import com.alrato.ui.utils.StringContent
import theme.AppTheme
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text

@Composable
fun PrideTroBottomSheetContent(
    heading: StringContent,
    subHeading: StringContent?,
    theme: PrideTroThemeUi,
    ctas: List<PrideTroCtaUi>,
    onClick: (action: CtaAction, label: String) -> Unit,
) {
    Column(Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 24.dp)) {
        // Only themes built with a drawable id have an icon, and DefaultTheme has none. The spacer
        // sits inside the let, so no gap is left when the icon is absent. A null
        // contentDescription treats the image as decorative.
        theme.icon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier
                    .heightIn(max = 40.dp)
                    .align(Alignment.CenterHorizontally),
            )
            Spacer(Modifier.height(8.dp))
        }

        // The heading style comes from the theme, so Christmas changes its look while the other
        // themes share the bold default heading.
        Text(
            text = heading.asString(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp),
            style = theme.headerStyle,
            textAlign = TextAlign.Center,
        )

        // The 24dp gap is added only together with the subheading, so a missing subheading leaves
        // no empty space under the heading.
        subHeading?.let {
            Spacer(Modifier.height(24.dp))
            Text(
                text = subHeading.asString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 2.dp),
                style = AppTheme.typography.bodyStyle,
                textAlign = TextAlign.Center,
            )
        }

        // With an empty list, neither the 32dp gap nor the button column is emitted, so the sheet
        // ends at the text.
        if (ctas.isNotEmpty()) {
            Spacer(Modifier.height(32.dp))
            CtaButtons(ctas, onClick)
        }
    }
}

/**
 * Chooses a style for each CTA by its position and spaces the buttons 16dp apart.
 */
@Composable
private fun CtaButtons(
    ctas: List<PrideTroCtaUi>,
    onClick: (action: CtaAction, label: String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        ctas.forEachIndexed { index, cta ->
            val content = cta.label.asString()
            // The branches are checked in order, so a single CTA matches index 0 first and becomes
            // the primary button. With two CTAs the result is primary then secondary. With three,
            // it is primary, secondary, then a text link. Middle entries always use the secondary
            // style.
            when (index) {
                0 -> PrimaryButton(
                    text = content,
                    heightConstraint = IconSize.Large(),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onClick(cta.action, content) },
                )
                // With more than two CTAs the last one is shown as a plain text link
                ctas.lastIndex -> if (ctas.size > 2) Text(
                    text = content,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(22.dp)
                        .clickable(role = Role.Button) { onClick(cta.action, content) },
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.actionLink,
                ) else SecondaryButton(
                    text = content,
                    heightConstraint = IconSize.Large(),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onClick(cta.action, content) },
                )
                else -> SecondaryButton(
                    text = content,
                    heightConstraint = IconSize.Large(),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onClick(cta.action, content) },
                )
            }
        }
    }
}
