/*
 * Renders a horizontally scrolling, snapping row of selectable voucher cards, or a single header
 * item in their place. VouchersCarousel walks the voucher list and hands each item, its index and
 * the list size to SelectableVoucherItem. That function builds the card frame, badge row, select
 * button and optional terms link, and delegates the tappable image-and-text block to
 * SelectableVoucherHeader. Every user action goes back up through the caller's callbacks with the
 * voucher and its index. Selection state is read from each item and is never changed here.
 */
package app.vouchers.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.persistent.PersistentList
import app.resources3.StringIds
import theme.AppTheme
import app.ui.buttons.IconSize
import app.voucher.components.SelectabilityInfo
import app.voucher.components.VoucherBadge
import app.voucher.components.VoucherBadgeRow
import app.voucher.components.VoucherInfo
import app.voucher.components.isVoucherFullyVisible
import app.voucher.state.UiVoucher as VoucherItem
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.alrato.loyalty.shared.presentation.model.UiVoucherProductInfo
import com.alrato.ui.buttons.SecondaryButtonRes
import com.alrato.ui.buttons.UnderlineButton

/**
 * The caller owns scrollState, which drives both the list position and the snap fling. itemSpacing
 * is not used for the gap between cards; it is passed down as the base card width.
 */
@Composable
fun VouchersCarousel(
    itemSpacing: Dp,
    scrollState: LazyListState,
    vouchers: PersistentList<VoucherItem>,
    // Indices checked by isVoucherFullyVisible before a voucher is reported as visible.
    visibleIndices: List<Int> = emptyList(),
    onProductDetailsClick: ((UiVoucherProductInfo, Int) -> Unit)?,
    onCopy: ((String) -> Unit)?,
    onTermsClick: (() -> Unit)?,
    onSelectionChangeClick: (VoucherItem, Int, Boolean) -> Unit,
    testTagPrefix: String,
    headerContent: (@Composable LazyItemScope.() -> Unit)?,
    onVoucherVisible: ((VoucherItem, Int) -> Unit)? = null
) {
    // Cards are always 8 dp apart with 16 dp edge padding. Snapping makes a fling settle on an
    // item boundary instead of stopping mid-card.
    LazyRow(
        state = scrollState,
        modifier =
            Modifier
                .fillMaxWidth()
                .testTag(testTagPrefix + "SelectableVouchersList"),
        contentPadding = PaddingValues(horizontal = 16.dp),
        flingBehavior = rememberSnapFlingBehavior(lazyListState = scrollState),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A non-null headerContent replaces the vouchers entirely, so the row then holds exactly
        // one item. Otherwise items are keyed by id, and LazyRow requires those keys to be unique.
        if (headerContent != null) {
            item { headerContent() }
        } else itemsIndexed(items = vouchers, key = { _, item -> item.id }) { index, item ->
            // Report the voucher only once it is fully visible.
            if (onVoucherVisible != null && isVoucherFullyVisible(visibleIndices, index))
                // The call is made during composition, so it runs every time this item is composed
                // while the visibility check holds, not once per appearance.
                onVoucherVisible(item, index)

            // Passing this LazyItemScope gives the card access to fillParentMaxWidth. count is
            // used for single-card sizing and for the spoken position.
            SelectableVoucherItem(
                scope = this,
                itemSpacing = itemSpacing,
                index = index,
                item = item,
                count = vouchers.size,
                onProductDetailsClick = onProductDetailsClick,
                onCopy = onCopy,
                onTermsClick = onTermsClick,
                onSelectionChange = onSelectionChangeClick
            )
        }
    }
}
/**
 * `with(scope)` puts LazyItemScope members such as fillParentMaxWidth in reach for the width rule
 * below.
 */
@Composable
private fun SelectableVoucherItem(
    scope: LazyItemScope,
    itemSpacing: Dp,
    index: Int,
    item: VoucherItem,
    count: Int,
    onProductDetailsClick: ((UiVoucherProductInfo, Int) -> Unit)?,
    onCopy: ((String) -> Unit)?,
    onTermsClick: (() -> Unit)?,
    onSelectionChange: (VoucherItem, Int, Boolean) -> Unit
) = with(scope) {
    // A lone voucher spans the viewport. Otherwise a selected card grows by 4 dp, matching its 2
    // dp left and right frame inset, so the inner content keeps the same width; for example, 280
    // dp becomes 284 dp.
    val widthModifier =
        if (count == 1) Modifier.fillParentMaxWidth()
        else Modifier.width(itemSpacing + (if (item.isSelected) 4.dp else 0.dp))

    // The card's container shows the border colour. It only becomes visible as a frame when the
    // selected padding below exposes it.
    Card(
        modifier = widthModifier
            .testTag("${index}voucherItem"),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.border)) {
        // When selected, this inset reveals a 2 dp frame on three sides and a 4 dp frame along the
        // bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (item.isSelected) Modifier.padding(start = 2.dp, end = 2.dp, top = 2.dp, bottom = 4.dp) else Modifier)
                .background(AppTheme.colors.cardBackground),
            contentAlignment = Alignment.Center
        ) {
            // The selected top padding drops to 6 dp, so with the 2 dp frame the content still
            // starts 8 dp down, as it does when unselected.
            Column(
                modifier = Modifier.fillMaxWidth().padding(
                    top = if (item.isSelected) 6.dp else 8.dp,
                    bottom = if (item.isSelected) 6.dp else 8.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Semantics are cleared because the same validity text is already part of the
                // header's content description. Only the first badge appears in this row.
                VoucherBadgeRow(
                    stringResource(item.validityLabel, item.expiryDate),
                    Modifier.fillMaxWidth().clearAndSetSemantics { },
                    if (item.isAutoApplied) AppTheme.colors.rewardBadgeBackground else AppTheme.colors.badgeText,
                    badge = item.badges.firstOrNull()
                )
                // A Box is used so that a second badge can be drawn over the top-start corner of
                // the column.
                Box(modifier = Modifier.fillMaxWidth().padding(top = 4.dp), contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This becomes empty when there is no badge or the first badge has no
                        // label. The description below still includes it.
                        val contentDesc = item.badges.firstOrNull()?.badgeLabel?.let { stringResource(it) } ?: ""
                        // This is null when the voucher has no product, and the voucher-details
                        // label is used instead.
                        val openMetaLabel = item.productInfo?.let { stringResource(StringIds.acc_open_product_details) }
                        // Open the product details when the voucher has a product, otherwise copy the voucher id.
                        val clickHandler: () -> Unit = item.productInfo?.let { info -> { onProductDetailsClick?.invoke(info, index) } } ?: { onCopy?.invoke(item.id) }
                        // The click handler is never null, so the header is always clickable. If
                        // the matching callback is null, a tap does nothing.
                        SelectableVoucherHeader(
                            title = item.title,
                            description = item.description,
                            productPackageSize = item.productPackageSize,
                            imageUrl = item.imageUrl,
                            placeholder = item.placeholder,
                            badgeLabel = contentDesc,
                            validityLabel = stringResource(item.validityLabel, item.expiryDate),
                            selectByLabel = stringResource(StringIds.acc_select_by, item.selectByDate),
                            selectByDate = item.selectByDate,
                            index = index,
                            count = count,
                            onClick = clickHandler,
                            onClickLabel = openMetaLabel ?: stringResource(StringIds.acc_open_voucher_details)
                        )
                        Spacer(modifier = Modifier.size(16.dp))
                        // The button requests the opposite of the current state. The caller must
                        // produce an updated item for the card to change.
                        SecondaryButtonRes(
                            text = item.selectButtonLabel,
                            modifier = Modifier.fillMaxWidth().testTag("alratoSecondaryButton"),
                            state = item.selectButtonState,
                            onClick = { onSelectionChange(item, index, !item.isSelected) }
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The terms link appears only when a handler is given. It is exposed to
                        // accessibility services as a heading.
                        if (onTermsClick != null) {
                            UnderlineButton(
                                text = StringIds.voucher_wallet_t_c,
                                heightConstraint = IconSize.Large(),
                                modifier = Modifier
                                    .testTag("termsandconditionscta")
                                    .wrapContentWidth()
                                    .align(Alignment.CenterHorizontally)
                                    .semantics(mergeDescendants = false) { heading() },
                                onClick = onTermsClick
                            )
                        }
                    }

                    // This reads the second badge directly, so multipleBadges must only be true
                    // when at least two badges exist.
                    if (item.multipleBadges) {
                        VoucherBadge(badge = item.badges[1], modifier = Modifier.align(Alignment.TopStart))
                    }
                }
            }
        }
    }
}

/**
 * The header's children are described to accessibility services by a single sentence built from
 * all voucher fields.
 */
@Composable
private fun SelectableVoucherHeader(
    title: String,
    description: String,
    productPackageSize: String?,
    imageUrl: String?,
    placeholder: Int,
    badgeLabel: String,
    validityLabel: String,
    selectByLabel: String,
    selectByDate: String,
    index: Int,
    count: Int,
    onClick: (() -> Unit)? = null,
    onClickLabel: String
) {
    // `index + 1` gives a 1-based position, so index 0 of 3 vouchers is spoken as 1 of 3. The
    // argument order must match the placeholders in the format string.
    val headerDescription = stringResource(StringIds.acc_selectable_header_text, badgeLabel, index + 1, count, title, description, validityLabel, selectByLabel)
    // The click has no visual indication. The interaction source is remembered so it survives
    // recomposition, and the content description covers the whole block.
    Column(
        modifier = Modifier
            .then(
                if (onClick != null) Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClickLabel = onClickLabel,
                    onClick = onClick
                ) else Modifier
            )
            .semantics { contentDescription = headerDescription },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            // A null URL is passed as an empty string. The placeholder is used both while loading
            // and on error, so a failed load still shows an image.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(imageUrl ?: "").crossfade(true).build(),
                placeholder = painterResource(placeholder),
                error = painterResource(placeholder),
                contentDescription = null,
                modifier = Modifier.size(76.dp)
            )
            Spacer(modifier = Modifier.size(18.dp))
            VoucherInfo(title, description, productPackageSize)
        }
        // Select-by information sits below the image row and spans the full width of the column.
        SelectabilityInfo(selectByDate)
    }
}
