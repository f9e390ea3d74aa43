/*
 * Renders the complete-shop screen from one CompleteShopScreenState, with no state of its own. A
 * toolbar is drawn at the top of a full-size ConstraintLayout. Below it goes at most one body,
 * picked by priority: full-screen spinner, error screen, ready-to-pay, rescan-required or
 * payment-complete. A loading overlay can be drawn over all of it. Every button press from the
 * error screen and the child composables leaves through onCompleteShopScreenAction, so the caller
 * must update screenState for anything to change.
 */
package paymentcomplete

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.error.ErrorButton
import app.error.ErrorState
import app.progress.CircularProgressIndicator
import app.resources6.StringResources
import app.caldetia.completeshop.ErrorState as CompleteShopScreenAction
import app.caldetia.completeshop.CompleteShopScreenState
import app.caldetia.composables.CaldeTiaToolbar
import app.caldetia.composables.CaldeTiaErrorScreen
import app.typography.ColorTokens
import com.alrato.ui.utils.StringContent

@Composable
fun CompleteShopScreen(
    screenState: CompleteShopScreenState,
    onCompleteShopScreenAction: (CompleteShopScreenAction) -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.colorULower),
    ) {
        // The content reference is shared by the ready-to-pay and payment-complete branches. This
        // is allowed because the when below composes at most one of them at a time. The error
        // screen is placed with toolbarAction.
        val (toolbarTitle, progressIndicator, toolbarAction, content, rescanRequired) = createRefs()
        // zIndex(1f) draws the toolbar above the error screen, which is anchored to the parent top
        // and so covers the toolbar's area.
        CaldeTiaToolbar(
            title = StringContent.Resources(StringResources.spg_complete_shop_toolbar_text),
            modifier = Modifier
                .constrainAs(toolbarTitle) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .zIndex(1f)
                .testTag("spgCompleteShopToolbar"),
            backgroundColor = ColorTokens.colorCLower,
        )
        // The first true branch wins, so the order sets the priority. For example,
        // fullScreenLoading true with a non-null errorState shows only the spinner, and errorState
        // plus readyToPay shows the error. If all are false or null, only the toolbar, and
        // possibly the overlay, is drawn.
        when {
            screenState.fullScreenLoading -> fullscreenLoadingSpinner(
                Modifier.constrainAs(progressIndicator) {
                    // Linking top to the toolbar's bottom and bottom to the parent, with
                    // fillToConstraints for both sizes, makes the spinner fill the gap under the
                    // toolbar.
                    top.linkTo(toolbarTitle.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            )

            screenState.errorState != null -> CaldeTiaErrorScreen(
                errorState = screenState.errorState,
                firstButton = when (screenState.errorState) {
                    is ErrorState.AccountLocked, is ErrorState.Timeout -> ErrorButton.ExitScanAndPay {
                        onCompleteShopScreenAction(CompleteShopScreenAction.Timeout)
                    }

                    is ErrorState.ServerTimeout -> ErrorButton.StartNewShop {
                        onCompleteShopScreenAction(CompleteShopScreenAction.Unauthorized)
                    }

                    else -> ErrorButton.Retry {
                        onCompleteShopScreenAction(CompleteShopScreenAction.ItemUnavailable)
                    }
                },
                modifier = Modifier.constrainAs(toolbarAction) {
                    // Unlike the other bodies, the error screen is linked to parent.top, so it
                    // spans the full height behind the toolbar.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                state = screenState.retryButtonState,
                secondButton = when (screenState.errorState) {
                    is ErrorState.AccountLocked, is ErrorState.Timeout -> null
                    is ErrorState.ServerTimeout -> ErrorButton.ExitScanAndPay {
                        onCompleteShopScreenAction(CompleteShopScreenAction.ServerError)
                    }

                    else -> ErrorButton.ReturnToShop {
                        onCompleteShopScreenAction(CompleteShopScreenAction.CardError)
                    }
                }
            )

            screenState.readyToPay != null -> {
                // transactionId and endOfTransactionBarcode come from the non-null readyToPay. The
                // three button states come from the top-level state, so they are shared with the
                // other bodies.
                CompleteShopReadyToPay(
                    transactionId = screenState.readyToPay.transactionId,
                    endOfTransactionBarcode = screenState.readyToPay.endOfTransactionBarcode,
                    viewVouchersButtonState = screenState.viewVouchersButtonState,
                    exitCaldeTiaButtonState = screenState.exitCaldeTiaButtonState,
                    startNewShopButtonState = screenState.startNewShopButtonState,
                    modifier = Modifier.constrainAs(content) {
                        top.linkTo(toolbarTitle.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                    onCompleteShopScreenAction = onCompleteShopScreenAction
                )
            }

            screenState.rescanRequired != null -> {
                // generateBarcode is passed through from rescanRequired unchanged, along with its
                // shopId.
                rescanRequiredScreen(
                    shopId = screenState.rescanRequired.shopId,
                    rescanCompleteButtonState = screenState.rescanCompleteButtonState,
                    exitCaldeTiaButtonState = screenState.exitCaldeTiaButtonState,
                    modifier = Modifier
                        .constrainAs(rescanRequired) {
                            top.linkTo(toolbarTitle.bottom)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        },
                    onCompleteShopScreenAction = onCompleteShopScreenAction,
                    generateBarcode = screenState.rescanRequired.generateBarcode
                )
            }

            screenState.paymentComplete != null -> {
                // This branch uses the same exitCaldeTiaButtonState and startNewShopButtonState as
                // ready-to-pay. Only isFeedbackCardEnabled is specific to it.
                CompleteShopPaymentComplete(
                    transactionId = screenState.paymentComplete.transactionId,
                    exitCaldeTiaButtonState = screenState.exitCaldeTiaButtonState,
                    startNewShopButtonState = screenState.startNewShopButtonState,
                    isFeedbackCardEnabled = screenState.isFeedbackCardEnabled,
                    modifier = Modifier.constrainAs(content) {
                        top.linkTo(toolbarTitle.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                    onCompleteShopScreenAction = onCompleteShopScreenAction
                )
            }
        }

        // The overlay sits outside the when, so it can appear over any body or over the error
        // screen. zIndex(2f) places it above the toolbar's 1f, and fillMaxSize covers the whole
        // layout, toolbar included.
        if (screenState.showLoadingOverlay) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorTokens.colorSUpper)
                    .zIndex(2f)
                    .testTag("spgCompleteShopLoadingOverlay"),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
