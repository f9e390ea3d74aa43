/*
 * Immutable display model for one content card. Image, text, link and analytics fields are
 * required, while overlay, offer, disclaimer and colours default to null.
 */
package app.contentcards

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class UiContentCard(
  val imageUrl: String,
  val heading: String,
  val subtitle: String,
  val ctaText: String,
  val deepLink: String,
  val analyticsPromoName: String,
  @DrawableRes val imageFallbackDrawable: Int,
  val overlayImageUrl: String? = null,
  val offerHeading: String? = null,
  val offerTagUrl: String? = null,
  val disclaimer: String? = null,
  val textColor: Color? = null,
  val backgroundColor: Color? = null,
) {
  /**
   * Blank text counts as absent, so whitespace-only text gives false.
   */
  val hasCtaText get() = ctaText.isNotBlank()
  val hasDeepLink get() = deepLink.isNotBlank()
  /**
   * A null or blank disclaimer gives false; comparing with true turns the nullable result into a
   * plain Boolean.
   */
  val hasDisclaimer get() = disclaimer?.isNotBlank() == true
}
