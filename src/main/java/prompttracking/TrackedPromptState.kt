package prompttracking

import dialogs.AlertBottomSheet

/**
 * The button the user chose on the add-items prompt, as named in analytics: book a slot
 * (positive), keep browsing (neutral) or skip (negative).
 */
enum class TrackedPromptState(val value: String) {
    BOOK_SLOT("book_slot"),
    CONTINUE("continue_shopping"),
    SKIP("skip");

    companion object {
        fun from(choice: AlertBottomSheet.Choice): TrackedPromptState = when (choice) {
            AlertBottomSheet.Choice.CLICK_POSITIVE -> BOOK_SLOT
            AlertBottomSheet.Choice.CLICK_NEUTRAL -> CONTINUE
            AlertBottomSheet.Choice.CLICK_NEGATIVE -> SKIP
        }
    }
}
