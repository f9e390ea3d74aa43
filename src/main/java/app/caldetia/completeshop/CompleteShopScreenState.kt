/*
 * Immutable UI state that is changed only by helpers which return a modified copy. There are two
 * groups of helpers, and neither touches the other's fields. The content helpers set
 * fullScreenLoading and leave at most one of errorState, readyToPay, rescanRequired or
 * paymentComplete non-null. The button helpers put one button into Loading and disable the rest
 * along with the feedback card. A caller can therefore chain one helper from each group, for
 * example withReadyToPay(...).withAllEnabled().
 */
package app.caldetia.completeshop

import android.graphics.Bitmap
import app.error.ErrorState
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.ui.buttons.AlratoButtonState

/**
 * A new instance starts with full-screen loading on, no error or content, all five buttons Enabled
 * and the feedback card enabled.
 */
data class CompleteShopScreenState(
    val exitCaldeTiaButtonState: AlratoButtonState = AlratoButtonState.Enabled(),
    val startNewShopButtonState: AlratoButtonState = AlratoButtonState.Enabled(),
    val viewVouchersButtonState: AlratoButtonState = AlratoButtonState.Enabled(),
    val rescanCompleteButtonState: AlratoButtonState = AlratoButtonState.Enabled(),
    val retryButtonState: AlratoButtonState = AlratoButtonState.Enabled(),
    val isFeedbackCardEnabled: Boolean = true,
    val showLoadingOverlay: Boolean = false,
    val fullScreenLoading: Boolean = true,
    val errorState: ErrorState? = null,
    val readyToPay: ReadyToPay? = null,
    val rescanRequired: RescanRequired? = null,
    val paymentComplete: PaymentComplete? = null
) {
    /**
     * Clears only the overlay flag and keeps the buttons, loading flag and content as they were.
     * This is the only helper that turns the overlay off.
     */
    fun copyWithDefaults(): CompleteShopScreenState =
        copy(showLoadingOverlay = false)

    /**
     * Returns to the initial loading view by turning full-screen loading on and nulling the error
     * and all three content fields. Buttons and the overlay are left untouched.
     */
    fun withFullScreenLoading(): CompleteShopScreenState =
        copy(
            fullScreenLoading = true,
            errorState = null,
            readyToPay = null,
            rescanRequired = null,
            paymentComplete = null)

    fun withLoadingOverlay(): CompleteShopScreenState =
        copy(showLoadingOverlay = true)

    /**
     * Undoes any of the four button loading helpers below by resetting every button to Enabled and
     * re-enabling the feedback card.
     */
    fun withAllEnabled(): CompleteShopScreenState =
        copy(
            exitCaldeTiaButtonState = AlratoButtonState.Enabled(),
            startNewShopButtonState = AlratoButtonState.Enabled(),
            viewVouchersButtonState = AlratoButtonState.Enabled(),
            rescanCompleteButtonState = AlratoButtonState.Enabled(),
            retryButtonState = AlratoButtonState.Enabled(),
            isFeedbackCardEnabled = true)

    /**
     * ErrorState here is the imported app.error type, because an explicit import takes precedence
     * over the class of the same name in this package. Each error helper stores one error object,
     * ends full-screen loading and nulls all three content fields.
     */
    fun withTimeoutError(): CompleteShopScreenState =
        copy(
            fullScreenLoading = false,
            errorState = ErrorState.ServerTimeout,
            readyToPay = null,
            rescanRequired = null,
            paymentComplete = null)

    fun withServerError(): CompleteShopScreenState =
        copy(
            fullScreenLoading = false,
            errorState = ErrorState.AccountLocked,
            readyToPay = null,
            rescanRequired = null,
            paymentComplete = null)

    fun withNetworkError(): CompleteShopScreenState =
        copy(
            fullScreenLoading = false,
            errorState = ErrorState.Timeout,
            readyToPay = null,
            rescanRequired = null,
            paymentComplete = null)

    /**
     * Replaces any error or other content with a ReadyToPay built from both arguments. A null
     * transactionId is stored as null.
     */
    fun withReadyToPay(
        transactionId: String?,
        endOfTransactionBarcode: EndOfTransactionBarcode
    ): CompleteShopScreenState =
        copy(
            fullScreenLoading = false,
            errorState = null,
            readyToPay = ReadyToPay(
                transactionId = transactionId,
                endOfTransactionBarcode = endOfTransactionBarcode),
            rescanRequired = null,
            paymentComplete = null)

    /**
     * Stores the barcode generator without calling it, so no bitmap is made until a consumer
     * invokes it with a pixel size.
     */
    fun withRescanRequired(
        shopId: String,
        generateBarcode: suspend (Int) -> Bitmap?
    ): CompleteShopScreenState =
        copy(
            fullScreenLoading = false,
            errorState = null,
            readyToPay = null,
            rescanRequired = RescanRequired(
                shopId = shopId,
                generateBarcode = generateBarcode),
            paymentComplete = null)

    fun withErrorCleared(): CompleteShopScreenState =
        copy(
            fullScreenLoading = false,
            errorState = ErrorState.GenericError,
            readyToPay = null,
            rescanRequired = null,
            paymentComplete = null)

    fun withPaymentFailed(): CompleteShopScreenState =
        copy(
            fullScreenLoading = false,
            errorState = ErrorState.NoInternet,
            readyToPay = null,
            rescanRequired = null,
            paymentComplete = null)

    /**
     * Like the other content helpers, this keeps the button states, so a button left in Loading
     * stays that way until withAllEnabled runs.
     */
    fun withPaymentComplete(
        transactionId: String?
    ): CompleteShopScreenState =
        copy(
            fullScreenLoading = false,
            errorState = null,
            readyToPay = null,
            rescanRequired = null,
            paymentComplete = PaymentComplete(
                transactionId = transactionId))

    /**
     * Each of the four loading helpers follows the same pattern. The tapped button becomes
     * Loading, the other four become Disabled and the feedback card is disabled, which gives the
     * UI state it can use to block a second action.
     */
    fun withExitLoading(): CompleteShopScreenState =
        copy(
            exitCaldeTiaButtonState = AlratoButtonState.Loading,
            startNewShopButtonState = AlratoButtonState.Disabled(),
            viewVouchersButtonState = AlratoButtonState.Disabled(),
            rescanCompleteButtonState = AlratoButtonState.Disabled(),
            retryButtonState = AlratoButtonState.Disabled(),
            isFeedbackCardEnabled = false)

    fun withStartNewShopLoading(): CompleteShopScreenState =
        copy(
            exitCaldeTiaButtonState = AlratoButtonState.Disabled(),
            startNewShopButtonState = AlratoButtonState.Loading,
            viewVouchersButtonState = AlratoButtonState.Disabled(),
            rescanCompleteButtonState = AlratoButtonState.Disabled(),
            retryButtonState = AlratoButtonState.Disabled(),
            isFeedbackCardEnabled = false)

    fun withRescanCompleteLoading(): CompleteShopScreenState =
        copy(
            exitCaldeTiaButtonState = AlratoButtonState.Disabled(),
            startNewShopButtonState = AlratoButtonState.Disabled(),
            viewVouchersButtonState = AlratoButtonState.Disabled(),
            rescanCompleteButtonState = AlratoButtonState.Loading,
            retryButtonState = AlratoButtonState.Disabled(),
            isFeedbackCardEnabled = false)

    fun withRetryLoading(): CompleteShopScreenState =
        copy(
            exitCaldeTiaButtonState = AlratoButtonState.Disabled(),
            startNewShopButtonState = AlratoButtonState.Disabled(),
            viewVouchersButtonState = AlratoButtonState.Disabled(),
            rescanCompleteButtonState = AlratoButtonState.Disabled(),
            retryButtonState = AlratoButtonState.Loading,
            isFeedbackCardEnabled = false)
}
