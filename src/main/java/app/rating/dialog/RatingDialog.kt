package app.rating.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.navigation.PlayStoreOpener
import app.rating.RatingManager
import app.rating2.RatePromptChoice
import com.alrato.groceries.R

/**
 * Asks the user to rate the app; each button hands its RatePromptChoice to RatingManager, and
 * Rate now also opens the app's Play Store page.
 * Dismissing the dialog without a choice records nothing.
 */
class RatingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.app_rating_dialog_title)
            .setMessage(R.string.app_rating_dialog_message)
            .setPositiveButton(R.string.app_rating_dialog_rate_now) { _, _ -> respond(RatePromptChoice.RATE_NOW) }
            .setNeutralButton(R.string.app_rating_dialog_rate_later) { _, _ -> respond(RatePromptChoice.RATE_LATER) }
            .setNegativeButton(R.string.app_rating_dialog_never_rate) { _, _ -> respond(RatePromptChoice.NEVER_RATE) }
            .create()

    private fun respond(choice: RatePromptChoice) {
        RatingManager.onResponse(requireContext(), choice)
        if (choice == RatePromptChoice.RATE_NOW) {
            PlayStoreOpener(requireContext(), R.string.google_play_app_package).openPlayStore()
        }
    }

    companion object {
        fun newInstance(): RatingDialog = RatingDialog()
    }
}
