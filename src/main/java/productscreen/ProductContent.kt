/*
 * Draws the product page from a State of ProductViewState: a wrapping row of toolbar text buttons,
 * then one of three content states. Loading shows a spinner, and an error offers a retry that
 * calls onRefresh(true). Loaded content goes to ProductDetailsContent, which hands the trolley
 * controls to QuantityRow. Every user action passes straight through to a callback. The only state
 * kept here is the details column's scroll position, so what is shown comes entirely from the view
 * state.
 */
package productscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.caldetia.errors.CaldeTiaError
import app.product.ProductContentState
import app.product.ProductTab
import app.product.ProductViewState
import app.product.UiProductDetails
import app.typography.AlratoThemeAccess as AppTheme
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure

/**
 * The product page: its toolbar actions, then the loading, error or loaded product (name, price,
 * promotion, trolley quantity and the menu of detail screens). The callbacks are positional, in
 * the order ProductFragment passes them.
 */
@Composable
fun ProductContent(
  viewState: State<ProductViewState>,
  onAddPersonalisedCake: (UiQuantity) -> Unit,
  onPlusClick: (UiQuantity) -> Unit,
  onMinusClick: (UiQuantity) -> Unit,
  onUomClick: (UnitOfMeasure) -> Unit,
  onPromotionClick: () -> Unit,
  onNavigationActionClick: (ProductTab) -> Unit,
  onAttributesClick: () -> Unit,
  onImageClick: (String) -> Unit,
  onConflictCtaClick: () -> Unit,
  onReviewsClick: (Boolean) -> Unit,
  onDepositReturnClick: () -> Unit,
  onProductViewed: () -> Unit,
  onRefresh: (Boolean) -> Unit,
  onSearchClick: () -> Unit,
  onTrolleyClick: () -> Unit,
  onShareClick: () -> Unit,
  onFavouriteClick: () -> Unit,
  onBackClick: () -> Unit,
) {
  // Reading value here subscribes the whole page to the State, so each new ProductViewState
  // recomposes the toolbar and the content together.
  val state = viewState.value
  Column(modifier = Modifier.fillMaxSize()) {
    // The toolbar's text buttons wrap onto a second line where the screen can't hold them all.
    FlowRow(modifier = Modifier.fillMaxWidth()) {
      TextButton(onClick = onBackClick) { Text(stringResource(R.string.acc_navigate_up)) }
      // The search and trolley buttons appear only when their toolbar flags are set; back,
      // favourite and share are always present.
      if (state.toolbarState.showSearch) TextButton(onClick = onSearchClick) { Text(stringResource(R.string.product_search)) }
      TextButton(onClick = onFavouriteClick) {
        // The label follows isFavourite, but the same onFavouriteClick fires in both cases, so the
        // callback itself must tell adding from removing.
        Text(stringResource(if (state.toolbarState.isFavourite) R.string.remove_from_favourites else R.string.add_to_favourites))
      }
      TextButton(onClick = onShareClick) { Text(stringResource(R.string.fallback_menu_item_share_link)) }
      if (state.toolbarState.showTrolley) {
        val trolley = state.toolbarState.trolleyButton
        // With showAmount set, the button shows the trolley amount text; otherwise it falls back
        // to the generic trolley label.
        TextButton(onClick = onTrolleyClick) { Text(if (trolley.showAmount) trolley.amount else stringResource(R.string.product_trolley)) }
      }
    }
    when (val content = state.contentState) {
      is ProductContentState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally).padding(24.dp))
      is ProductContentState.Error -> ErrorContent(content.errorType) { onRefresh(true) }
      is ProductContentState.Content -> {
        // The product view is tracked once the product is on screen.
        LaunchedEffect(content.productDetails.lineNumber) { onProductViewed() }
        // The twelve callbacks go in by position, in ProductDetailsContent's parameter order.
        // Several share the type () -> Unit, so swapping two of them would still compile but wire
        // up the wrong action.
        ProductDetailsContent(
          content.productDetails, onAddPersonalisedCake, onPlusClick, onMinusClick, onUomClick, onPromotionClick,
          onNavigationActionClick, onAttributesClick, onImageClick, onConflictCtaClick, onReviewsClick, onDepositReturnClick,
        )
      }
    }
  }
}

/**
 * The message is the no-network text when errorType.isNetworkError is true and the generic text
 * otherwise; the retry button only invokes onRetry.
 */
@Composable
private fun ErrorContent(errorType: CaldeTiaError, onRetry: () -> Unit) {
  Column(modifier = Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    Text(
      stringResource(if (errorType.isNetworkError) R.string.base_error_no_network_message else R.string.base_error_generic_error_message),
      style = AppTheme.typography.bodyLarge,
    )
    TextButton(onClick = onRetry) { Text(stringResource(R.string.address_support_error_retry)) }
  }
}

/**
 * Lays the loaded product out top to bottom in one scrolling column. Most parts are optional and
 * drawn only when their field is non-null or non-empty, so the column shrinks with the data
 * instead of showing blanks.
 */
@Composable
private fun ProductDetailsContent(
  product: UiProductDetails,
  onAddPersonalisedCake: (UiQuantity) -> Unit,
  onPlusClick: (UiQuantity) -> Unit,
  onMinusClick: (UiQuantity) -> Unit,
  onUomClick: (UnitOfMeasure) -> Unit,
  onPromotionClick: () -> Unit,
  onNavigationActionClick: (ProductTab) -> Unit,
  onAttributesClick: () -> Unit,
  onImageClick: (String) -> Unit,
  onConflictCtaClick: () -> Unit,
  onReviewsClick: (Boolean) -> Unit,
  onDepositReturnClick: () -> Unit,
) {
  Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
    val imageUrl = product.imageUrls.getBestUrl()
    // The image button is hidden when getBestUrl returns an empty string, and a click passes that
    // same URL to onImageClick.
    if (imageUrl.isNotEmpty()) {
      TextButton(onClick = { onImageClick(imageUrl) }) { Text(stringResource(R.string.product_image)) }
    }
    Text(product.name, style = AppTheme.typography.titleLarge)
    product.weight.size?.let { Text(it, style = AppTheme.typography.bodyMedium) }
    Text(
      product.priceDetails.price,
      style = AppTheme.typography.titleLarge.copy(color = product.priceDetails.priceTextColor),
      modifier = Modifier.padding(top = 8.dp),
    )
    product.priceDetails.priceQualifier?.let { Text(it, style = AppTheme.typography.bodyMedium) }
    // Of the price lines, only the deposit charge is clickable; the price and its qualifier are
    // plain text.
    product.priceDetails.depositCharge?.let {
      Text(it, style = AppTheme.typography.bodyMedium, modifier = Modifier.clickable(onClick = onDepositReturnClick))
    }
    product.promotion?.let {
      Text(it.description, style = AppTheme.typography.bodyLarge, modifier = Modifier.clickable(onClick = onPromotionClick).padding(top = 8.dp))
    }
    product.conflict?.let {
      Text(it.message.asString(), style = AppTheme.typography.bodyMedium, modifier = Modifier.padding(top = 8.dp))
      // The conflict message shows whenever a conflict exists, while its call-to-action button
      // also needs a non-null cta.
      it.cta?.let { cta -> TextButton(onClick = onConflictCtaClick) { Text(cta.asString()) } }
    }
    // With no reviews the summary is left out entirely; a tap passes isEntertaining through to
    // onReviewsClick.
    if (product.reviewCount > 0) {
      Text(
        pluralReviews(product.reviewCount, product.averageRating),
        style = AppTheme.typography.bodyMedium,
        modifier = Modifier.clickable { onReviewsClick(product.isEntertaining) }.padding(top = 8.dp),
      )
    }
    QuantityRow(product, onAddPersonalisedCake, onPlusClick, onMinusClick, onUomClick)
    if (product.attributes.isNotEmpty()) {
      TextButton(onClick = onAttributesClick) { Text(stringResource(R.string.product_attributes)) }
    }
    if (product.description.isNotEmpty()) Text(product.description, style = AppTheme.typography.bodyMedium, modifier = Modifier.padding(top = 8.dp))
    // Each menu tab gets a divider above it and a full-width tappable row. The similar products
    // action below uses the same onNavigationActionClick, but as a separate button.
    product.menuNavigationActions.forEach { tab ->
      HorizontalDivider()
      Text(
        stringResource(tab.label),
        style = AppTheme.typography.bodyLarge,
        modifier = Modifier.fillMaxWidth().clickable { onNavigationActionClick(tab) }.padding(vertical = 16.dp),
      )
    }
    product.similarProductsNavigationAction?.let { tab ->
      TextButton(onClick = { onNavigationActionClick(tab) }) { Text(stringResource(tab.label)) }
    }
  }
}

/**
 * The first matching branch wins: sold out beats personalised, which beats a zero quantity. For
 * example, a personalised product with quantity 2 still shows the add button, not the stepper, and
 * a sold-out product shows only its label.
 */
@Composable
private fun QuantityRow(
  product: UiProductDetails,
  onAddPersonalisedCake: (UiQuantity) -> Unit,
  onPlusClick: (UiQuantity) -> Unit,
  onMinusClick: (UiQuantity) -> Unit,
  onUomClick: (UnitOfMeasure) -> Unit,
) {
  val quantity = product.quantity
  Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
    when {
      product.isSoldOut -> Text(stringResource(R.string.product_sold_out), style = AppTheme.typography.bodyLarge)
      // A personalised product goes through its message screen, whether added or edited.
      product.isPersonalised -> Button(onClick = { onAddPersonalisedCake(quantity) }) { Text(stringResource(R.string.add_to_trolley_button_label)) }
      // A zero quantity shows a single add button that calls onPlusClick, so the first add is the
      // same action as a plus.
      quantity.isZero -> Button(onClick = { onPlusClick(quantity) }) { Text(stringResource(R.string.add_to_trolley_button_label)) }
      else -> {
        TextButton(onClick = { onMinusClick(quantity) }) { Text("-") }
        Text(quantity.amountText, style = AppTheme.typography.titleLarge)
        // Minus is always enabled here, while plus turns off once quantity.isBelowMaximum is
        // false.
        TextButton(onClick = { onPlusClick(quantity) }, enabled = quantity.isBelowMaximum) { Text("+") }
      }
    }
    // The unit switch sits outside the when, so it appears whenever showMultipleUnits is set, even
    // beside the sold-out label.
    if (product.showMultipleUnits) {
      TextButton(onClick = { onUomClick(quantity.unitsOfMeasure) }) { Text(stringResource(R.string.product_change_unit)) }
    }
  }
}

/**
 * This is a plain string resource, not a plurals lookup. Rating fills the first format argument
 * and count the second, so the resource's placeholders must follow that order.
 */
@Composable
private fun pluralReviews(count: Int, rating: Float): String =
  stringResource(R.string.product_reviews_summary, rating, count)
