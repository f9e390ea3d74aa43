/*
 * Shows a bottom sheet where the user adds, edits or removes a personalised product message, and
 * returns the result to the caller. onCreate first reads the product, length limit and mode from
 * the intent. It then wires the views per mode and sets up the sheet and the validator. Validation
 * results arrive in onFieldErrors, which decides whether the action button is enabled. The action
 * button packs product, quantity, index and message into an OK result. Collapsing the sheet,
 * tapping the dim background or pressing the cancel view closes the screen.
 */
package com.alrato.groceries.features.personalisedmessage

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.transition.Slide
import android.transition.Transition
import android.view.View
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.clicks.bindThrottledTouch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.groceries.shared.views.textChanges
import com.alrato.sdk.domain.core.product.Quantity
import app.databinding.PersonaliseMessageActivityBinding
import io.reactivex.rxjava3.kotlin.addTo
import app.view.gone
import app.snackbar.helpers.setStatusBarMode
import app.snackbar.helpers.showKeyboard
import app.forms.validation.BaseFormValidator
import app.forms.validation.SingleFieldFormValidator
import app.ixradex.observeOnMain
import app.extensions2.disableParentTransition
import app.util.KeyboardUtils
import app.validation.ValidationError
import app.validation.Validator

/**
 * Acts as its own validation listener, so the onField callbacks below drive the action button and
 * error display.
 */
class PersonaliseMessageActivity :
    PersonaliseMessageActivityBase(),
    SingleFieldFormValidator.SingleFieldFormListener {
    private lateinit var product: Product
    private lateinit var initialMessage: String
    /**
     * Also caps the input through a LengthFilter and seeds the remaining-characters hint.
     */
    private var maxLength = 0
    private lateinit var state: MessageMode
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Nullable so onDestroy can reset and drop it; only refreshMessageValidation reads it, and it
     * skips the call when it is null.
     */
    private var formValidator: BaseFormValidator? = null

    /**
     * Must run before any view setup, because the styling and input configuration read state,
     * maxLength and initialMessage. The "product" and "state" extras are required: the !! throws
     * if either is missing or of the wrong type.
     */
    private fun setupData() {
        product =
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("product", Product::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("product") as? Product
                }
            )!!
        // A product with no message starts from an empty field, so any non-empty entry counts as a
        // change in onFieldErrors.
        initialMessage = product.personalisedMessage ?: ""
        maxLength = product.maxPersonalisedMessageLength

        state =
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("state", MessageMode::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("state") as? MessageMode
                }
            )!!
    }

    /**
     * Hides the keyboard on every exit path, including a collapsed sheet, so it does not stay open
     * after the screen closes.
     */
    override fun finish() {
        hideKeyboard()
        super.finish()
    }

    private fun setupStyling() {
        binding.dimBackground.bindThrottledTouch { onBackPressed() }
        binding.bottomSheet.formInput
            .textChanges()
            .observeOnMain()
            .subscribe { sequence ->
                val remainingCharacters = maxLength - sequence.length
                binding.bottomSheet.hintView.text = getString(R.string.personalised_cake_characters_count, remainingCharacters)
            }.addTo(subscriptions)
        when (state) {
            MessageMode.EDIT -> bindEditMode()
            MessageMode.ADD_TO_TROLLEY -> bindAddToTrolleyMode()
            MessageMode.ADD -> bindAddAndCancelButtons()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the style is in place before the window is set up.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        setupData()

        val inLightStatusBar = intent.getBooleanExtra("is_light_status_bar", false)
        // Must come before setContentView, because requestFeature only works before content is
        // added.
        setupEnterTransition()
        setStatusBarLightMode(inLightStatusBar)
        setContentView(binding.root)
        setupStyling()

        setupBottomSheet()
        // Runs after setupStyling, so the first hint it sets shows the full limit, not the count
        // worked out from the text.
        configureMessageInput(maxLength, initialMessage, state)
        // The validator is registered last, once the input holds its initial text and filter.
        initMessageValidation()
    }

    override fun onDestroy() {
        // Resets and drops the validator so it no longer calls back into this activity.
        formValidator?.reset()
        formValidator = null
        super.onDestroy()
    }

    private fun setupEnterTransition() {
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        val enterTransition = Slide()
        window.enterTransition = enterTransition.addListener(
            object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    // no-op
                }

                override fun onTransitionResume(transition: Transition) {
                    // no-op
                }

                override fun onTransitionPause(transition: Transition) {
                    // no-op
                }

                override fun onTransitionCancel(transition: Transition) {
                    // no-op
                }

                // The dim background fades in after a configured delay from the start of the
                // slide, not when it ends.
                override fun onTransitionStart(transition: Transition) {
                    binding.root.postDelayed(
                        {
                            fadeInDimBackground()
                        },
                        resources.getInteger(R.integer.bs_dim_delay_milliseconds).toLong(),
                    )
                }
            },
        )
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from<ConstraintLayout>(binding.bottomSheet.optionsLayout)
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // Dragging the sheet down to collapsed closes the screen, and finish also
                    // hides the keyboard.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        finish()
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                    // The dim layer's alpha follows how far the sheet is open.
                    binding.dimBackground.alpha = slideOffset
                }
            },
        )
        // Set after the callback is added, so the change to expanded is reported through it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * In edit mode, focusing the field clears the option choice. Choosing the first option enables
     * the action button straight away, so the message can be saved as removed.
     */
    private fun bindEditMode() {
        bindAddAndCancelButtons()
        binding.bottomSheet.run {
            // The option group is cleared, so returnResult takes the typed text rather than an
            // empty message.
            formInput.setFocusedAction {
                optionGroup.clearCheck()
                formInput.requestFocus()
            }
            optionGroup.setOnCheckedChangeListener { _, checkId ->
                if (checkId == firstOptionButton.id) {
                    actionButton.isEnabled = true
                    formInput.setFieldState(BaseFormInputView.FieldState.FIELD)
                    formInput.clearFocus()
                    this@PersonaliseMessageActivity.hideKeyboard()
                }
            }
        }
    }

    private fun bindAddAndCancelButtons() {
        binding.bottomSheet.run {
            actionButton.bindThrottledTouch { this@PersonaliseMessageActivity.returnResult() }
            messageView.bindThrottledTouch { this@PersonaliseMessageActivity.onBackPressed() }
        }
    }

    /**
     * Focusing the field checks the second option, which runs the else branch below: it activates
     * the field, validates it again and shows the keyboard. Picking the first option turns the
     * field off and enables the action button without validation.
     */
    private fun bindAddToTrolleyMode() {
        bindAddAndCancelButtons()
        binding.bottomSheet.run {
            formInput.setFocusedAction {
                optionGroup.check(secondOptionButton.id)
            }
            optionGroup.setOnCheckedChangeListener { _, checkId ->
                if (checkId == firstOptionButton.id) {
                    formInput.setActiveState(false)
                    actionButton.isEnabled = true
                    formInput.setFieldState(BaseFormInputView.FieldState.FIELD)
                    formInput.clearFocus()
                    this@PersonaliseMessageActivity.hideKeyboard()
                } else {
                    formInput.setActiveState(true)
                    // Validates again on switching back to a typed message, so the action button
                    // reflects the current text.
                    this@PersonaliseMessageActivity.refreshMessageValidation()
                    formInput.inputView.showKeyboard()
                }
            }
        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, binding.root)
    }

    private fun fadeInDimBackground() {
        val animation =
            binding.dimBackground.animate().apply {
                interpolator = LinearInterpolator()
                duration = resources.getInteger(R.integer.bs_dim_duration_milliseconds).toLong()
                alpha(1.0f)
            }
        animation.start()
    }

    private fun returnResult() {
        // A checked first option means "no message", so an empty string is returned whatever the
        // field holds.
        val message =
            if (binding.bottomSheet.firstOptionButton.isChecked) {
                ""
            } else {
                binding.bottomSheet.formInput.text
            }
        // Quantity is optional: it is null if the caller passed none, and it is still put into the
        // result.
        val quantity =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.intent.getParcelableExtra(
                    "quantity",
                    Quantity::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                this.intent.getParcelableExtra<Parcelable>("quantity") as? Quantity
            }

        // The index is passed back unchanged, and is -1 when the caller gave none.
        val index = intent.getIntExtra("index", -1)
        Intent().apply {
            putExtra("product", product)
            putExtra("quantity", quantity)
            putExtra("index", index)
            putExtra("message", message)
            // The result is set before onBackPressed closes the screen, so the caller receives it.
            setResult(Activity.RESULT_OK, this)
            onBackPressed()
        }
    }

    private fun initMessageValidation() {
        // Runs two checks, not-empty and unsupported characters, with no debounce, so each change
        // is checked at once.
        formValidator =
            SingleFieldFormValidator(true, 0, logger)
                .register(
                    binding.bottomSheet.formInput,
                    Validator.NotEmptyValidator(),
                    Validator.UnsupportedChars(),
                    debounceTime = null,
                ).also { it.setFormListener(this) }
    }

    private fun refreshMessageValidation() {
        // Any exception from validation is caught and only logged, so a bad character never
        // crashes the screen.
        try {
            formValidator?.validateAll()
        } catch (e: Exception) {
            logger.logDebug(TAG, message = "Message with invalid characters")
        }
    }

    private fun configureMessageInput(
        maxLength: Int,
        initialMessage: String,
        state: MessageMode,
    ) {
        binding.bottomSheet.run {
            formInput.disableParentTransition()
            // LengthFilter stops typing or pasting past maxLength, which keeps the remaining count
            // from going below zero for typed input.
            formInput.inputView.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            formInput.text = initialMessage
            hintView.text = getString(R.string.personalised_cake_characters_count, maxLength)
            when (state) {
                // Add hides both option buttons and edit hides only the second. Add to trolley
                // keeps both so the user can choose between no message and a typed one.
                MessageMode.ADD -> applyAddMode()
                MessageMode.EDIT -> applyEditMode()
                MessageMode.ADD_TO_TROLLEY -> {
                    // do nothing
                }
            }
        }
    }

    private fun applyAddMode() {
        binding.bottomSheet.run {
            secondOptionButton.gone()
            firstOptionButton.gone()
            actionButton.text = getString(R.string.personalised_cake_add_message_button_text)
        }
    }

    private fun applyEditMode() {
        binding.bottomSheet.run {
            titleView.text = getString(R.string.personalised_cake_edit_message_title)
            actionButton.text = getString(R.string.personalised_cake_save_changes_button_text)
            secondOptionButton.gone()
        }
    }

    private fun setStatusBarLightMode(inLightStatusBar: Boolean) {
        window.setStatusBarMode(inLightStatusBar, window.statusBarColor)
    }

    override val firebaseScreen: FirebaseScreen.PersonaliseMessage
        get() = FirebaseScreen.PersonaliseMessage

    override val logTag: String
        get() = TAG

    override fun inflateBinding(): PersonaliseMessageActivityBinding = PersonaliseMessageActivityBinding.inflate(layoutInflater)

    override fun onFieldValid() {
        // do nothing
    }

    override fun onFieldInvalid() {
        // do nothing
    }

    override fun onFieldErrors(
        view: BaseFormInputView,
        fieldErrors: List<ValidationError>,
    ) {
        // All three must hold to enable the button. For example, with an initial message "Happy",
        // typing "Happy" again leaves it disabled, while "Happy Birthday" with no errors enables
        // it.
        val validation = binding.bottomSheet.formInput.text

        binding.bottomSheet.actionButton.isEnabled =
            (fieldErrors.isEmpty() &&
                validation.isNotEmpty() &&
                validation != initialMessage)

        // An empty field, whose first error is the required one, shows no error text; the field
        // just returns to its normal state. Otherwise only an unsupported-characters error is
        // shown on the field.
        if (fieldErrors.isNotEmpty() && !fieldErrors.first().isFieldRequired()) {
            val error =
                fieldErrors.firstOrNull {
                    it.isUnsupportedChars()
                }
            error?.let {
                view.enableErrorState(it.toStringContent())
            }
        } else {
            binding.bottomSheet.formInput.setFieldState(BaseFormInputView.FieldState.FIELD)
        }
    }

    companion object {
        private const val TAG = "PersonaliseMessageActivity"
    }
}
