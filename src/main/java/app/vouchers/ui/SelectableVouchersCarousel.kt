/*
 * Renders a heading block with a title and an optional subtitle above a voucher carousel, and
 * passes the caller's callbacks through to that carousel. One lazy list state is created here and
 * used in two ways: it is handed to the carousel, and it is read to work out which voucher indices
 * are visible, which go back to the carousel as visibleIndices. The resolved title string also
 * serves as a test-tag prefix for the heading and the carousel items. When an empty state is
 * given, its title is shown as a header inside the carousel.
 */
package app.vouchers.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.extensions.toTestTag
import app.snackbar.helpers.getVisibleItemIndices
import app.persistent.PersistentList
import app.competitions.ui.NoVouchersMessage
import theme.AppTheme
import app.voucher.state.EmptyState
import app.voucher.state.UiVoucher as VoucherItem
import com.alrato.loyalty.shared.presentation.model.UiVoucherProductInfo

@Composable
fun SelectableVouchersCarousel(
    itemWidth: Float,
    emptyState: EmptyState?,
    @StringRes title: Int,
    @StringRes subtitle: Int?,
    vouchers: PersistentList<VoucherItem>,
    onProductInfoClick: ((UiVoucherProductInfo, Int) -> Unit)?,
    onLinkClick: ((String) -> Unit)?,
    onTermsAndConditionsClick: () -> Unit,
    onSelectionChangeClick: (VoucherItem, Int, Boolean) -> Unit,
    onSelectButtonClick: ((VoucherItem, Int) -> Unit)? = null,
    onFloatChange: (Float) -> Unit = {}
) {
    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the computed index result changes, not on
    // every scroll frame that leaves it the same.
    val visibleItemIndices by remember {
        derivedStateOf { listState.getVisibleItemIndices() }
    }
    val titleText = stringResource(title)
    // The same prefix feeds the heading column's tag and testTagPrefix, so carousels with
    // different titles get distinct tags.
    val titleTag = titleText.toTestTag()

    Column {
        Row {
            // The merged heading semantics make accessibility services announce the title and
            // subtitle as a single heading; weight(1f) gives this column the row's remaining
            // width.
            Column(
                modifier = Modifier
                    .testTag("$titleTag${"SelectableVouchersCarousel"}")
                    .padding(horizontal = 16.dp)
                    .weight(1f)
                    .semantics(mergeDescendants = true) { heading() }
            ) {
                Text(
                    text = titleText,
                    modifier = Modifier.testTag("carouselTitle"),
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.title
                )
                // A null subtitle adds neither the 2dp spacer nor the text, while the 16dp bottom
                // spacer is always added.
                subtitle?.let {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = stringResource(it),
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.body
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // Reports the carousel's vertical position within the root layout.
        Column(modifier = Modifier.onGloballyPositioned { coordinates -> onFloatChange(coordinates.positionInRoot().y) }) {
            // The carousel receives listState, the same object visibleItemIndices reads, so those
            // indices follow this carousel's own scrolling.
            VouchersCarousel(
                itemSpacing = itemWidth.dp,
                scrollState = listState,
                vouchers = vouchers,
                visibleIndices = visibleItemIndices,
                onProductDetailsClick = onProductInfoClick,
                onCopy = onLinkClick,
                onTermsClick = onTermsAndConditionsClick,
                onSelectionChangeClick = onSelectionChangeClick,
                testTagPrefix = titleTag,
                headerContent = if (emptyState != null) {
                    {
                        // fillParentMaxWidth is a LazyItemScope modifier, so this lambda only
                        // compiles in a lazy item scope; the message's trailing click handler does
                        // nothing.
                        NoVouchersMessage(
                            Modifier.fillParentMaxWidth().wrapContentHeight(),
                            emptyState.title
                        ) {}
                    }
                } else null,
                onVoucherVisible = onSelectButtonClick
            )
        }
    }
}
