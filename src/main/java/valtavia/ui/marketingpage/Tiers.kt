/*
 * Renders a column of selectable pricing-tier cards followed by three footnotes, one of which
 * contains a tappable terms link. Tiers marks a card as selected by comparing each tier id with
 * the selected id and hands every card the same callback, which receives the tier's id and
 * evvaViaId. Each card is positioned with ConstraintLayout, and showMinResLayout decides whether
 * savings and description share a row or stack under the price. The first footnote is an annotated
 * string whose "URL" annotation is used both for touch hit-testing and as the accessibility click
 * label.
 */
package valtavia.ui.marketingpage

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.alrato.groceries.R
import components.SavingsLabel
import androidx.compose.material3.RadioButton
import app.persistent.PersistentList as ImmutableList
import app.valtavia.marketing.UiPricingTier
import modifiers.groupContainer
import theme.AppTheme
import theme.CardBackground
import theme.SavingsHighlight
import app.snackbar.helpers.isSmallScreen

/**
 * Gap between consecutive tier cards; spacedBy also applies it between the last card and the
 * footnote block.
 */
private val PRICING_TIERS_SPACING = 16.dp

@Composable
fun Tiers(
  pricingTiers: ImmutableList<UiPricingTier>,
  selectedPricingTierId: String,
  modifier: Modifier = Modifier,
  onTierSelected: (String, String) -> Unit,
  onTermsClick: () -> Unit,
) {
  Column(
    modifier = modifier.groupContainer().testTag("tiersContainer"),
    verticalArrangement = Arrangement.spacedBy(PRICING_TIERS_SPACING),
    horizontalAlignment = Alignment.Start,
  ) {
    // Selection is plain id equality, so if no tier id matches, no card is selected, and tiers
    // sharing an id would all show as selected.
    pricingTiers.forEach { tier ->
      Tier(
        tier = tier,
        isSelected = tier.id == selectedPricingTierId,
        onTierSelected = onTierSelected,
      )
    }
    Footnote(onTermsClick = onTermsClick)
  }
}

@Composable
private fun Tier(
  tier: UiPricingTier,
  isSelected: Boolean,
  onTierSelected: (String, String) -> Unit,
) {
  // Remembered so the card keeps one interaction source across recompositions; with indication set
  // to null the card shows no ripple, while the radio button keeps its own feedback.
  val interactionSource = remember { MutableInteractionSource() }

  ElevatedCard(
    modifier = Modifier
      .fillMaxWidth()
      .selectable(
        selected = isSelected,
        interactionSource = interactionSource,
        indication = null,
        onClick = { onTierSelected(tier.id, tier.evvaViaId) },
      )
      .testTag("tierContainer"),
    shape = RectangleShape,
    colors = CardDefaults.elevatedCardColors(containerColor = CardBackground),
  ) {
    ConstraintLayout(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 24.dp),
    ) {
      // Radio sits at top-start, and title and price are vertically centred on it; only savings
      // and description move between the two layouts.
      val (radio, title, description, price, savings) = createRefs()

      // On small screens or with large fonts the savings go below the description
      val savingsModifier = if (showMinResLayout()) {
        Modifier.constrainAs(savings) {
          top.linkTo(description.bottom, margin = 8.dp)
          end.linkTo(parent.end)
        }
      } else {
        // Savings starts at the title's start edge, but the title's 12dp padding lies inside its
        // bounds, so the same start padding is repeated here to line the texts up.
        Modifier
          .constrainAs(savings) {
            start.linkTo(title.start)
            top.linkTo(radio.bottom)
          }
          .padding(top = 8.dp, start = 12.dp)
      }

      val descriptionModifier = if (showMinResLayout()) {
        Modifier.constrainAs(description) {
          end.linkTo(parent.end)
          top.linkTo(price.bottom, margin = 8.dp)
        }
      } else {
        // Bottom-aligning to savings puts the description on the savings row at the end edge, so
        // both fit on one line on larger screens.
        Modifier.constrainAs(description) {
          end.linkTo(parent.end)
          bottom.linkTo(savings.bottom)
        }
      }

      // The radio button and the whole card both call onTierSelected with the same arguments, so a
      // tap on either selects the tier.
      RadioButton(
        modifier = Modifier
          .size(24.dp)
          .constrainAs(radio) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
          }
          .testTag("tierRadioButton"),
        selected = isSelected,
        onClick = { onTierSelected(tier.id, tier.evvaViaId) },
      )

      Text(
        text = tier.title,
        modifier = Modifier
          .constrainAs(title) {
            start.linkTo(radio.end)
            top.linkTo(radio.top)
            bottom.linkTo(radio.bottom)
          }
          .padding(start = 12.dp)
          .testTag("tierTitle"),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.titleMedium,
      )

      Text(
        text = tier.displayPrice,
        modifier = Modifier
          .constrainAs(price) {
            end.linkTo(parent.end)
            top.linkTo(radio.top)
            bottom.linkTo(radio.bottom)
          }
          .testTag("tierPrice"),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.titleSmall,
      )

      SavingsLabel(
        savings = tier.savings,
        color = SavingsHighlight,
        modifier = savingsModifier.testTag("tierSavings"),
      )

      Text(
        text = tier.description,
        modifier = descriptionModifier.testTag("tierDescription"),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.bodyMedium,
      )
    }
  }
}

@Composable
private fun Footnote(onTermsClick: () -> Unit) {
  val footnoteText = getFootnoteText()
  var textLayoutResultState by remember { mutableStateOf<TextLayoutResult?>(null) }

  // Finds the terms link in the whole footnote; when it is null, no accessibility click action is
  // added.
  val urlAnnotation = footnoteText.getStringAnnotations(
    tag = "URL",
    start = 0,
    end = footnoteText.length
  ).firstOrNull()

  // Merging descendants makes the three footnotes one accessibility node, whose click action is
  // labelled with the annotation text and returns true to report it handled.
  Column(
    modifier = Modifier
      .semantics(mergeDescendants = true) {
        if (urlAnnotation != null) {
          onClick(label = urlAnnotation.item) {
            onTermsClick()
            true
          }
        }
      },
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    // Taps are resolved against the stored layout result, and a tap before the first layout pass
    // is ignored because the state is still null.
    Text(
      text = footnoteText,
      modifier = Modifier
        .padding(top = 8.dp)
        .pointerInput(Unit) {
          detectTapGestures { pos ->
            textLayoutResultState?.let { layoutResult ->
              val offset = layoutResult.getOffsetForPosition(pos)
              // Passing the same offset as start and end returns only an annotation whose range
              // covers the tapped character, so taps outside the terms word do nothing.
              footnoteText.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset,
              ).firstOrNull()?.let {
                onTermsClick()
              }
            }
          }
        }
        .testTag("tiersFootnoteOne"),
      color = AppTheme.colors.textPrimary,
      textAlign = TextAlign.Start,
      onTextLayout = { textLayoutResultState = it },
      style = AppTheme.typography.caption,
    )

    Text(
      text = stringResource(R.string.marketing_page_footnote_2),
      modifier = Modifier.testTag("tiersFootnoteTwo"),
      color = AppTheme.colors.textPrimary,
      textAlign = TextAlign.Start,
      style = AppTheme.typography.caption,
    )

    Text(
      text = stringResource(R.string.marketing_page_footnote_3),
      modifier = Modifier.testTag("tiersFootnoteThree"),
      color = AppTheme.colors.textPrimary,
      textAlign = TextAlign.Start,
      style = AppTheme.typography.caption,
    )
  }
}

@Composable
private fun getFootnoteText(): AnnotatedString {
  val term = stringResource(R.string.marketing_page_footnote_terms)

  // The terms string is substituted into the footnote template before it is searched, so the link
  // range is measured on the final text.
  val footnoteText = stringResource(R.string.marketing_page_footnote_1).format(term)

  // indexOf returns the first occurrence, so if the template text repeats the term earlier, that
  // earlier copy is the one styled and linked.
  val urlAnnotationStart = footnoteText.indexOf(term)
  val urlAnnotationEnd = urlAnnotationStart + term.length

  return buildAnnotatedString {
    append(footnoteText)

    // Only the term's characters get the bodySmall span style; the rest of the footnote keeps the
    // caption style set on the Text.
    addStyle(
      style = AppTheme.typography.bodySmall.toSpanStyle(),
      start = urlAnnotationStart,
      end = urlAnnotationEnd,
    )

    // The "URL" tag must match the tag Footnote queries, or neither taps nor the accessibility
    // action will find the link.
    addStringAnnotation(
      tag = "URL",
      annotation = stringResource(R.string.marketing_page_footnote_open_terms_annotation),
      start = urlAnnotationStart,
      end = urlAnnotationEnd,
    )
  }
}

@Composable
private fun showMinResLayout(): Boolean {
  val configuration = LocalConfiguration.current
  // Either condition switches to the stacked layout, for example a font scale of 1.15 gives true
  // while 1.1 on a screen that is not small gives false.
  return configuration.isSmallScreen() || configuration.fontScale >= 1.15f
}
