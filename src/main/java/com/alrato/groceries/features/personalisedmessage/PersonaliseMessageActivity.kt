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
import clicks.bindThrottledTouch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.groceries.shared.views.textChanges
import com.alrato.sdk.domain.core.product.Quantity
import app.databinding.PersonaliseMessageActivityBinding
import disposables.addTo
import extensions.gone
import extensions.setStatusBarMode
import extensions.showKeyboard
import app.forms.validation.BaseFormValidator
import app.forms.validation.SingleFieldFormValidator
import app.service.observeOnMain
import transitions.disableParentTransition
import app.util.RadioGroupHelper
import app.validation.ValidationError
import app.validation.Validator

/**
 * Bottom-sheet screen for entering a product's personalised message. It hands the result back to
 * the caller through setResult, and the "state" extra picks which controls are shown.
 */
class PersonaliseMessageActivity :
    PersonaliseMessageActivityBase(),
    SingleFieldFormValidator.SingleFieldFormListener {
    private lateinit var product: Product
    private lateinit var initialMessage: String
    private var maxLength = 0
    private lateinit var state: MessageMode
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private var formValidator: BaseFormValidator? = null

    override fun setupData() {
        super.setupData()
        // Throws if the "product" extra is missing or is not a Product. Before API 33 the untyped
        // getter is used with a safe cast.
        product =
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("product", Product::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("product") as? Product
                }
            )!!
        // A missing message becomes "", so onFieldErrors compares the typed text against "" rather
        // than null.
        initialMessage = product.personalisedMessage ?: ""
        maxLength = product.maxPersonalisedMessageLength

        // Also required: a missing or mistyped "state" extra throws here.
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

    override fun finish() {
        // Every way out, including collapsing the sheet, closes the keyboard before finishing.
        hideKeyboard()
        super.finish()
    }

    override fun setupStyling() {
        binding.dimBackground.bindThrottledTouch { onBackPressed() }
        binding.bottomSheetLayout.messageEditText
            .textChanges()
            .observeOnMain()
            .subscribe { sequence ->
                val remainingCharacters = maxLength - sequence.length
                binding.bottomSheetLayout.hintView.text = getString(R.string.personalised_cake_characters_count, remainingCharacters)
            }.addTo(disposables)
        when (state) {
            MessageMode.EDIT -> bindEditMode()
            MessageMode.ADD_TO_TROLLEY -> bindAddToTrolleyMode()
            MessageMode.ADD -> bindAddAndCancelButtons()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so that the style is in place before the window is set up.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)

        val inLightStatusBar = intent.getBooleanExtra("is_light_status_bar", false)
        // This requests a window feature, which has to happen before setContentView, so this call
        // must stay above it.
        setupEnterTransition()
        setStatusBarLightMode(inLightStatusBar)
        setContentView(binding.root)

        setupBottomSheet()
        configureMessageInput(maxLength, initialMessage, state)
        initMessageValidation()
    }

    override fun onDestroy() {
        // Nulled so that a later refreshMessageValidation call does nothing.
        formValidator?.dispose()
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

                override fun onTransitionStart(transition: Transition) {
                    // The dim layer fades in only after the configured delay from the start of the
                    // slide.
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
        bottomSheetBehavior = BottomSheetBehavior.from<ConstraintLayout>(binding.bottomSheetLayout.optionsLayout)
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // Dragging the sheet down to collapsed closes the screen, so collapsed is
                    // never a resting state.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        finish()
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                    // The dim layer follows the drag: opaque when expanded, and it reaches
                    // transparent as the sheet reaches collapsed.
                    binding.dimBackground.alpha = slideOffset
                }
            },
        )
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun bindEditMode() {
        bindAddAndCancelButtons()
        binding.bottomSheetLayout.run {
            // In edit mode the positive option is hidden, so focusing the field clears the choice
            // instead of selecting it.
            messageEditText.setFocusedAction {
                optionGroup.clearCheck()
                messageEditText.requestFocus()
            }
            optionGroup.setOnCheckedChangeListener { _, checkId ->
                if (checkId == negativeRadioButton.id) {
                    addToTrolleyButton.isEnabled = true
                    messageEditText.resetFieldState()
                    messageEditText.clearFocus()
                    this@PersonaliseMessageActivity.hideKeyboard()
                }
            }
        }
    }

    private fun bindAddAndCancelButtons() {
        binding.bottomSheetLayout.run {
            addToTrolleyButton.bindThrottledTouch { this@PersonaliseMessageActivity.returnResult() }
            cancelCta.bindThrottledTouch { this@PersonaliseMessageActivity.onBackPressed() }
        }
    }

    private fun bindAddToTrolleyMode() {
        bindAddAndCancelButtons()
        binding.bottomSheetLayout.run {
            messageEditText.setFocusedAction {
                // Focusing the field selects the positive option, which runs the listener below:
                // the field is activated and revalidated.
                optionGroup.check(positiveRadioButton.id)
            }
            optionGroup.setOnCheckedChangeListener { _, checkId ->
                if (checkId == negativeRadioButton.id) {
                    messageEditText.setActiveState(false)
                    addToTrolleyButton.isEnabled = true
                    messageEditText.resetFieldState()
                    messageEditText.clearFocus()
                    this@PersonaliseMessageActivity.hideKeyboard()
                } else {
                    messageEditText.setActiveState(true)
                    // Revalidates so that the button reflects text typed before the option was
                    // reselected.
                    this@PersonaliseMessageActivity.refreshMessageValidation()
                    messageEditText.inputView.showKeyboard()
                }
            }
        }
    }

    private fun hideKeyboard() {
        RadioGroupHelper.hideKeyboard(this, binding.root)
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
        // With the negative option checked the result message is "", whatever is in the field.
        val message =
            if (binding.bottomSheetLayout.negativeRadioButton.isChecked) {
                ""
            } else {
                binding.bottomSheetLayout.messageEditText.text
            }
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

        // Quantity and index are echoed back unchanged. Index is -1 when absent, and quantity may
        // be null.
        val index = intent.getIntExtra("index", -1)
        Intent().apply {
            putExtra("product", product)
            putExtra("quantity", quantity)
            putExtra("index", index)
            putExtra("message", message)
            // The result is set before onBackPressed, so it is in place when the screen finishes.
            setResult(Activity.RESULT_OK, this)
            onBackPressed()
        }
    }

    private fun initMessageValidation() {
        formValidator =
            SingleFieldFormValidator(true, 0, logger)
                .create(
                    binding.bottomSheetLayout.messageEditText,
                    Validator.NotEmptyValidator(),
                    Validator.PasswordValidator(),
                ).also { (it as SingleFieldFormValidator).formListener = this }
    }

    private fun refreshMessageValidation() {
        // Validation can throw on invalid characters. The exception is only logged, and the button
        // keeps its previous state.
        try {
            formValidator?.validateAll()
        } catch (e: Exception) {
            logger.logDebugDefault(TAG, message = "Message with invalid characters")
        }
    }

    private fun configureMessageInput(
        maxLength: Int,
        initialMessage: String,
        state: MessageMode,
    ) {
        binding.bottomSheetLayout.run {
            messageEditText.disableParentTransition()
            // Caps typed input at maxLength. A maximum of 0 would block all typing.
            messageEditText.inputView.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            messageEditText.text = initialMessage
            hintView.text = getString(R.string.personalised_cake_characters_count, maxLength)
            when (state) {
                MessageMode.ADD -> applyAddMode()
                MessageMode.EDIT -> applyEditMode()
                MessageMode.ADD_TO_TROLLEY -> {
                    // do nothing
                }
            }
        }
    }

    private fun applyAddMode() {
        binding.bottomSheetLayout.run {
            // Add mode offers no option to go without a message, so the button depends only on
            // validation.
            positiveRadioButton.gone()
            negativeRadioButton.gone()
            addToTrolleyButton.text = getString(R.string.personalised_cake_add_message_button_text)
        }
    }

    private fun applyEditMode() {
        binding.bottomSheetLayout.run {
            titleView.text = getString(R.string.personalised_cake_edit_message_title)
            addToTrolleyButton.text = getString(R.string.personalised_cake_save_changes_button_text)
            // The negative option stays visible so that an existing message can be removed.
            positiveRadioButton.gone()
        }
    }

    private fun setStatusBarLightMode(inLightStatusBar: Boolean) {
        window.setStatusBarMode(inLightStatusBar)
    }

    override fun screen(): FirebaseScreen.PersonaliseMessage = FirebaseScreen.PersonaliseMessage

    override fun logTag(): String = TAG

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
        val validation = binding.bottomSheetLayout.messageEditText.text

        // Enabled only for valid, non-empty text that differs from the starting message. For
        // example, with "Happy" as the start text, leaving it as "Happy" keeps the button
        // disabled.
        binding.bottomSheetLayout.addToTrolleyButton.isEnabled =
            (fieldErrors.isEmpty() &&
                validation.isNotEmpty() &&
                validation != initialMessage)

        // An empty-field error shows nothing. Otherwise only the first unsupported-characters
        // error is displayed, and other error types show nothing.
        if (fieldErrors.isNotEmpty() && !fieldErrors.first().isFieldRequired()) {
            val error =
                fieldErrors.firstOrNull {
                    it.isUnsupportedChars()
                }
            error?.let {
                view.enableErrorState(it.toStringContent())
            }
        } else {
            binding.bottomSheetLayout.messageEditText.setFieldState(BaseFormInputView.FieldState.FIELD)
        }
    }

    companion object {
        private const val TAG = "PersonaliseMessageActivity"
    }
}
