package app.solvevan

enum class CheckoutDialogType {
    CHECKOUT_TYPE_DIALOG;

    companion object {
        /**
         * With one constant, CHECKOUT_TYPE_DIALOG() returns 100; reordering constants changes the
         * codes.
         */
        const val RESULT_DIALOGS_OFFSET = 100
    }

    // Result code of this dialog, offset by RESULT_DIALOGS_OFFSET
    operator fun invoke(): Int = RESULT_DIALOGS_OFFSET + ordinal
}
