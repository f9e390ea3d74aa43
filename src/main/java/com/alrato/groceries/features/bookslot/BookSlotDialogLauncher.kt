/*
 * Shows the slot-booking dialog and turns the fragment result it sends back under the
 * "book_slot_dialog" request key into either a success callback with a BookSlotResult or an error
 * callback with a SlotErrorType. The listener is registered before the dialog is shown and is
 * bound to the given lifecycle owner. A new registration under the same request key replaces the
 * earlier listener.
 */
package com.alrato.groceries.features.bookslot

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.alrato.groceries.features.bookslot.schedule.model.BookSlotResult
import com.alrato.groceries.features.bookslot.schedule.model.ScheduleSlotParams
import app.slots.SlotErrorType
import bookslot3.BookSlotDialog

class BookSlotDialogLauncher {

    fun showBookSlotDialog(
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        params: ScheduleSlotParams,
        onSuccess: (BookSlotResult) -> Unit,
        onError: (SlotErrorType) -> Unit,
    ) {
        fragmentManager.setFragmentResultListener(
            "book_slot_dialog",
            lifecycleOwner,
            createResultListener(
                SLOT_RESULT_KEY,
                onSuccess,
                ERROR_RESULT_KEY,
                onError,
            )
        )
        BookSlotDialog(params).show(
            fragmentManager,
            "book_slot_dialog"
        )
    }

    /**
     * The success key is checked first, so a bundle holding both keys only reaches onSlotReserved,
     * and a bundle with neither is ignored. A key that is present but yields null makes the !!
     * throw NullPointerException.
     */
    private fun createResultListener(
        resultKey: String,
        onSlotReserved: (BookSlotResult) -> Unit,
        errorKey: String,
        onError: (SlotErrorType) -> Unit,
    ) = { requestKey: String, bundle: Bundle ->
        if (bundle.containsKey(resultKey)) {
            // The getParcelable overload that takes a class exists only from API 33 (TIRAMISU), so
            // older versions use the deprecated untyped call.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(resultKey, BookSlotResult::class.java)
            } else {
                bundle.getParcelable<BookSlotResult>(resultKey)
            }
            onSlotReserved(result!!)
        } else if (bundle.containsKey(errorKey)) {
            val error = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(errorKey, SlotErrorType::class.java)
            } else {
                // On older versions as? turns a value of another type into null, which then fails
                // at the !! below.
                bundle.getSerializable(errorKey) as? SlotErrorType
            }
            onError(error!!)
        } else {
            // no action
        }
    }

    companion object {
        const val SLOT_RESULT_KEY =
            "book_slot_result"
        private const val ERROR_RESULT_KEY = "book_slot_error"
    }
}
