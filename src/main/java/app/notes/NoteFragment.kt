/*
 * Screen for editing a shopper's note on one item. It reads the item id, line number and existing
 * note from its arguments, fills and validates the text field, and sends the text to the view
 * model on Save. Validator callbacks, the text-change stream and the save result all change
 * whether Save is enabled. A save disables input until saveStatus reports back. Success is passed
 * to the hosting activity, and any other status re-enables input and shows a failure dialog.
 */
package app.notes

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.banner2.BannerFactory
import app.connectivity.ConnectivityHandler2
import app.databinding.NoteFragmentBinding
import app.forms.validation.BaseFormValidator
import app.forms.validation.SingleFieldFormValidator
import app.notes.viewmodel.NoteViewModelImpl
import disposableextensions.addTo
import app.ixradex.filterOrElse
import app.ixradex.observeOnMain
import app.validation.ValidationError
import app.validation.Validator
import app.view.clicks.clicksThrottle
import app.view.setGone
import app.view.setVisible
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.groceries.shared.views.textChanges

class NoteFragment : BaseBindingFragment<NoteFragmentBinding>(), SingleFieldFormValidator.SingleFieldFormListener {

    /**
     * Not set here; it must be assigned before the first Save click, because the click filter
     * calls isConnected on it.
     */
    lateinit var connectivityHandler: ConnectivityHandler2

    private val viewModel: NoteViewModel by viewModels<NoteViewModelImpl>()

    override val screenName: FirebaseScreen.Note
        get() = FirebaseScreen.Note

    override val logTag: String
        get() = "NoteFragment"

    /**
     * Falls back to 0 when the arguments or the key are absent.
     */
    private val productItemId: Long
        get() = arguments?.getLong(BUNDLE_EXTRA_TROLLEY_PRODUCT_ITEM_ID) ?: 0

    /**
     * Throws IllegalArgumentException when the line number is missing from the arguments, so the
     * fragment needs arguments like those newInstance builds.
     */
    private val lineNumber: String
        get() = requireNotNull(arguments?.getString(BUNDLE_EXTRA_LINE_NUMBER))

    /**
     * Empty when absent; an empty value means the screen opened with no existing note.
     */
    private val noteToShopper: String
        get() = arguments?.getString(BUNDLE_EXTRA_NOTE_TO_SHOPPER).orEmpty()

    private var formValidation: BaseFormValidator? = null

    private var activityView: NoteFragmentActivityView? = null

    /**
     * The Unit parameter only lets this be passed as a function reference to filterOrElse on the
     * click stream; the click value is ignored.
     */
    private fun isConnected(unit: Unit): Boolean = connectivityHandler.isConnected()

    private fun setSaveEnabled(enabled: Boolean) {
        binding.noteSaveButton.isEnabled = enabled
    }

    private fun setDescriptionEnabled(state: Boolean) {
        binding.noteDescription.isEnabled = state
    }

    /**
     * The validator is reset and dropped before the base class clears its bindings, so its
     * listener no longer points at this fragment once the views are released.
     */
    override fun clearUiBindings() {
        formValidation?.reset()
        formValidation = null
        super.clearUiBindings()
    }

    /**
     * Enabling Save is left to onFieldErrors, which also checks that the text is not empty.
     */
    override fun onFieldValid() {
        // no-op
    }

    override fun onFieldInvalid() {
        setSaveEnabled(false)
    }

    /**
     * With an empty list, the error banner is hidden, the counter is shown and Save is enabled
     * only for non-empty text. Otherwise the banner shows the message of the first
     * unsupported-characters error, the counter is hidden and Save is disabled.
     */
    override fun onFieldErrors(view: BaseFormInputView, fieldErrors: List<ValidationError>) = with(binding) {
        if (fieldErrors.isEmpty()) {
            informationView.setGone()
            charCount.setVisible()
            if (view.text.isNotEmpty()) {
                setSaveEnabled(true)
            }
        } else {
            val error = fieldErrors.first { it.isUnsupportedChars() }
            charCount.setGone()
            informationView.setState(BannerFactory().error(message = error.toStringContent()))
            informationView.setVisible()
            setSaveEnabled(false)
        }
    }

    override fun onFragAttach(context: Context) {
        // The host must implement NoteFragmentActivityView, or attaching fails with a
        // RuntimeException; the reference is cleared on detach.
        activityView = context as? NoteFragmentActivityView
            ?: throw RuntimeException(
                "$context must implement NoteFragmentContract.ActivityView"
            )
    }

    override fun onFragDetach() {
        activityView = null
    }

    /**
     * Hands the view model to the layout so data-bound views can read its LiveData.
     */
    override fun setupBinding(): NoteFragmentBinding = NoteFragmentBinding
        .inflate(layoutInflater)
        .also { dataBinding ->
            dataBinding.setViewModel(viewModel)
        }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        // The passed note is put into the field before the validator is registered on it.
        bindNoteText()
        setupValidation()
    }

    private fun bindNoteText() = with(binding) {
        if (noteToShopper.isNotEmpty()) {
            // The EDITABLE buffer type leaves the text open to user edits, and the cursor is then
            // placed after the last character.
            noteDescription.setTextWithBufferType(noteToShopper, TextView.BufferType.EDITABLE)
        }
        noteDescription.focusEditTextAtEnd()
    }

    private fun setupValidation() {
        formValidation = SingleFieldFormValidator(
            validateWhileTyping = true,
            0L,
            logger = logger,
        ).register(
            formField = binding.noteDescription,
            validators = *arrayOf(Validator.NoteText()),
        ).also {
            it.setFormListener(this)
        }
    }

    override fun setupUiBindings() {
        // Null statuses are ignored. SUCCESS notifies the host activity; any other status, such as
        // FAIL, undoes the lockout set by the Save click and shows the request-failed dialog.
        viewModel.saveStatus.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it) {
                    SaveStatus.SUCCESS -> activityView?.onNoteSaved()

                    else -> {
                        setSaveEnabled(true)
                        setDescriptionEnabled(true)
                        showRequestFailedDialog()
                    }
                }
            }
        }

        binding.noteDescription.textChanges().observeOnMain().subscribe { note ->
            with(note.length) {
                val maxLength = resources.getInteger(R.integer.note_description_text_limit)
                // Empty text disables Save only when there was no original note, so clearing an
                // existing note does not disable it here.
                if (this == 0 && noteToShopper.isEmpty()) {
                    setSaveEnabled(false)
                }
                // Shows the current length against the limit from resources; for example, 12 typed
                // characters format the divider string with 12 and that limit.
                binding.charCount.text = getString(R.string.divider, this, maxLength)
                binding.scrollView.apply {
                    // Sets the vertical scroll offset to the view's own height after each change,
                    // moving the content toward its end.
                    scrollTo(0, binding.scrollView.height)
                }
            }
        }.addTo(disposables)

        // Clicks are throttled and then gated on isConnected, with the no-network dialog given as
        // the branch for when it returns false.
        binding
            .noteSaveButton
            .clicksThrottle()
            .filterOrElse(::isConnected) { showNoNetworkErrorDialog() }
            .subscribe {
                // The button and the field stay disabled until saveStatus emits, and only a
                // non-success status re-enables them.
                setSaveEnabled(false)
                setDescriptionEnabled(false)
                viewModel.saveNote(binding.noteDescription.text, productItemId, lineNumber)
            }.addTo(disposables)
    }

    companion object {

        /**
         * Builds the arguments that productItemId, lineNumber and noteToShopper read back;
         * internalId is stored under the product item id key.
         */
        fun newInstance(
            internalId: Long,
            lineNumber: String,
            noteToShopper: String
        ): NoteFragment {
            val fragment = NoteFragment()

            val bundle = Bundle()

            bundle.putString(BUNDLE_EXTRA_LINE_NUMBER, lineNumber)
            bundle.putString(BUNDLE_EXTRA_NOTE_TO_SHOPPER, noteToShopper)
            bundle.putLong(BUNDLE_EXTRA_TROLLEY_PRODUCT_ITEM_ID, internalId)

            fragment.arguments = bundle
            return fragment
        }

        private const val BUNDLE_EXTRA_NOTE_TO_SHOPPER = "note_to_shopper"
        private const val BUNDLE_EXTRA_LINE_NUMBER = "line_number"
        /**
         * Internal, unlike the other two keys, so code elsewhere in the module can read it.
         */
        internal const val BUNDLE_EXTRA_TROLLEY_PRODUCT_ITEM_ID = "BUNDLE_EXTRA_TROLLEY_PRODUCT_ITEM_ID"
    }
}
