/*
 * Shows a dark fullscreen loading view while ScheduleViewModel books a slot, then passes the
 * outcome back through the fragment result API and closes itself. onViewCreated starts collecting
 * the view model's results and then calls startBooking. Each CloseEvent becomes either an error
 * bundle or a result bundle under the "book_slot_dialog" request key, and the dialog is dismissed
 * right after.
 */
package bookslot3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.AlratoDarkFullscreenLoadingBinding
import app.extensions2.viewLifecycleScope
import app.navigation7.CloseEvent
import app.slots.SlotErrorType
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.schedule.model.BookSlotResult
import com.alrato.groceries.features.bookslot.schedule.model.ScheduleSlotParams
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import schedule.ScheduleViewModel

class BookSlotDialog public constructor() : BaseFullscreenDialog() {

    @Inject
    lateinit var logger: Logger

    private val viewModel: ScheduleViewModel by viewModels()

    /**
     * Stores the params in arguments under "schedule_slot_params". The public no-argument
     * constructor remains so the framework can recreate the dialog, with its arguments restored.
     */
    constructor(params: ScheduleSlotParams) : this() {
        arguments = bundleOf("schedule_slot_params" to params)
    }

    override fun getTheme(): Int = R.style.DarkOverlayFullscreenDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return AlratoDarkFullscreenLoadingBinding.inflate(inflater).root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // effects are only handled while the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.results.collect {
                    onViewEffect(it)
                }
            }
        }

        // Runs on every view creation, so a recreated view triggers booking again.
        viewModel.startBooking()
    }

    private fun onViewEffect(effect: CloseEvent) {
        when (effect) {
            is CloseEvent.CloseWithError -> showErrorAndDismiss(effect.error)
            is CloseEvent.CloseWithSuccess -> showResultAndDismiss(effect.result)
        }
    }

    private fun showErrorAndDismiss(error: SlotErrorType) {
        // Both outcomes use the same request key and differ only by bundle key ("book_slot_error"
        // or "book_slot_result"), so a listener tells them apart by which key is present.
        setFragmentResult("book_slot_dialog", bundleOf("book_slot_error" to error))
        dismiss()
        return
    }

    private fun showResultAndDismiss(result: BookSlotResult) {
        setFragmentResult("book_slot_dialog", bundleOf("book_slot_result" to result))
        dismiss()
        return
    }

    companion object
}
