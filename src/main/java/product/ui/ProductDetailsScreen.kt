/*
 * Shows a product's details as a scrolling list. The screen collects the view model's state, loads
 * the details on the lifecycle's create event and reports a page hit on each resume. It then hands
 * every ProductDetailItem to a row composable picked by its subtype. Strings that may hold markup
 * go through parseHtmlText, which yields plain text, so line-break tags become newlines and any
 * styling is dropped.
 */
package product.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.datetime.capitalize
import app.productdetail.state.ProductDetailItem
import app.typography.AlratoThemeAccess as AppTheme
import app.typography.ColorTokens
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import productdetail.ProductDetailsViewModel
import androidx.compose.material3.HorizontalDivider

@Composable
internal fun ProductDetailsScreen(
  onNavigateBack: () -> Unit,
  trackPageHit: (firebaseScreen: FirebaseScreen) -> Unit,
  viewModel: ProductDetailsViewModel = hiltViewModel(),
) {
  val viewState = viewModel.viewState.collectAsStateWithLifecycle()
  // This runs from the lifecycle's ON_CREATE event rather than from composition, so recomposing
  // the screen does not reload the details.
  LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
    viewModel.loadProductDetails()
  }
  LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
    // The line number is read again on every resume, so coming back to this screen logs another
    // hit carrying the current value.
    trackPageHit(FirebaseScreen.ProductDetail(viewModel.getProductLineNumber().value))
  }
  ProductDetailsScaffold(
    titleResId = R.string.product_details_title,
    onNavigateBack = onNavigateBack,
  ) { paddingValues, listState ->
    val modifier = Modifier
      .fillMaxWidth()
      .padding(paddingValues)
      .padding(horizontal = 16.dp)
      .testTag("productDetailsContent")
    LazyColumn(
      modifier = modifier,
      state = listState,
    ) {
      // Reading the state value inside the LazyColumn content means a new state rebuilds the item
      // list.
      val state = viewState.value
      // Each item is sent, by its runtime subtype, to the composable that draws that kind of row.
      items(state.items) { item ->
        when (item) {
          is ProductDetailItem.Attribute -> AttributeItem(item)
          is ProductDetailItem.Grid -> GridItem(item)
          is ProductDetailItem.Text -> SimpleItem(item)
          is ProductDetailItem.TextList -> ListItem(item)
          is ProductDetailItem.Title -> TitleItem(item)
          is ProductDetailItem.Value -> ValueItem(item)
        }
      }
    }
  }
}

@Composable
private fun TitleItem(item: ProductDetailItem.Title) {
  Text(
    text = parseHtmlText(item.title.resolve(LocalContext.current.resources)),
    style = AppTheme.typography.titleLarge,
    modifier = Modifier.padding(top = 24.dp),
  )
}

@Composable
private fun ValueItem(item: ProductDetailItem.Value) {
  val context = LocalContext.current

  // The name keeps the Text's title style, and only the appended part gets the smaller,
  // lower-emphasis span. For example, name "Weight" and value "500 g" give "Weight 500 g" with
  // only " 500 g" restyled.
  val text = buildAnnotatedString {
    append(item.name.resolve(context.resources))
    withStyle(
      AppTheme.typography.bodyMedium.copy(color = ColorTokens.colorVLower).toSpanStyle(),
    ) {
      append(" " + item.value.resolve(context.resources))
    }
  }

  Text(
    text = text,
    style = AppTheme.typography.titleLarge,
    modifier = Modifier.padding(top = 24.dp),
  )
}

@Composable
private fun SimpleItem(item: ProductDetailItem.Text) {
  val context = LocalContext.current

  Text(
    text = parseHtmlText(item.text.resolve(context.resources)),
    style = AppTheme.typography.bodyLarge.copy(
      color = ColorTokens.colorVLower,
    ),
    modifier = Modifier.padding(top = 4.dp),
  )
}

@Composable
private fun AttributeItem(item: ProductDetailItem.Attribute) {
  val attribute = item.attribute

  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 14.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The icon is optional; without it the name starts at the row's left edge with no gap.
    attribute.iconRes?.let {
      Image(
        painter = painterResource(it),
        contentDescription = null,
        modifier = Modifier
          .padding(end = 8.dp)
          .size(24.dp),
      )
    }
    Text(
      text = stringResource(attribute.nameRes),
      style = AppTheme.typography.bodyLarge.copy(
        color = ColorTokens.colorVLower,
      ),
    )
  }
}

@Composable
private fun GridItem(item: ProductDetailItem.Grid) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 8.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // The weights 1, 1.2 and 0.8 split the header into roughly a third, 40 percent and 27
      // percent of the width. ProductDetailRow uses the same weights, so each cell sits under its
      // header.
      Text(
        text = stringResource(R.string.product_detail_recycling_component).uppercase(),
        style = AppTheme.typography.bodySmall,
        modifier = Modifier.weight(1f),
      )
      Text(
        text = stringResource(R.string.product_detail_recycling_material).uppercase(),
        style = AppTheme.typography.bodySmall,
        modifier = Modifier.weight(1.2f),
      )
      Text(
        text = stringResource(R.string.product_detail_recycling_recyclable).uppercase(),
        style = AppTheme.typography.bodySmall,
        modifier = Modifier.weight(0.8f),
        textAlign = TextAlign.Center,
      )
    }
    // Each packing entry draws a row followed by a divider, so the last entry also ends with a
    // divider. An empty packing list shows only the header.
    item.packing.forEach {
      ProductDetailRow(
        title = it.packageComponent,
        value = it.packageMaterial,
        isRecyclable = it.isRecyclable,
      )
      HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
    }
  }
}

@Composable
private fun ListItem(item: ProductDetailItem.TextList) {
  val context = LocalContext.current

  Text(
    text = parseHtmlText(
      item.items.joinToString("<br/>") {
        it.resolve(context.resources)
      },
    ),
    style = AppTheme.typography.bodyLarge.copy(
      color = ColorTokens.colorVLower,
    ),
    modifier = Modifier.padding(top = 4.dp),
  )
}

@Composable
private fun ProductDetailRow(
  title: String?,
  value: String?,
  isRecyclable: Boolean,
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 14.dp, bottom = 12.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = parseHtmlText(title?.capitalize() ?: ""),
      style = AppTheme.typography.labelLarge.copy(
        color = ColorTokens.colorVLower,
      ),
      modifier = Modifier.weight(1f),
    )
    Text(
      text = parseHtmlText(value ?: ""),
      style = AppTheme.typography.bodyLarge.copy(
        color = ColorTokens.colorVLower,
      ),
      modifier = Modifier.weight(1.2f),
    )
    // The icon takes the same 0.8 weight as the header's recyclable column. isRecyclable picks
    // either the check or the cross drawable.
    Icon(
      painter = painterResource(
        id = if (isRecyclable) R.drawable.ic_recyclable_check else R.drawable.ic_recyclable_cross,
      ),
      contentDescription = null,
      modifier = Modifier
        .size(16.dp)
        .weight(0.8f),
    )
  }
}

@Composable
private fun parseHtmlText(html: String): String {
  // Legacy mode parses the markup into styled text, and toString then keeps only the characters.
  // Tags and spans are dropped, while breaks turn into newlines.
  return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}
