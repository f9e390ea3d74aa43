/*
 * Builds a multi-line form text field on top of BaseFormInputView by inflating
 * CustomizableMultilineEditTextBinding and exposing its views through the overridden view
 * properties. Construction runs initializeView, which inflates the binding, reads styled
 * attributes into the inherited color and size fields, configures the EditText, and only then
 * hands over to the base class. Text writes made before the root has been laid out are queued on a
 * one-shot layout listener, while the hint status is set at once. Typing collapses the hint and
 * returns the field to FIELD state, and applyStatusChange switches the divider, hint, info line,
 * error text and error icon between the normal and error looks.
 */
package com.alrato.groceries.shared.views

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.withStyledAttributes
import androidx.core.widget.ImageViewCompat
import app.databinding.CustomizableMultilineEditTextBinding
import app.view.setGone
import app.view.setVisible
import app.di.EditTextFormInputViewStyleable

class MultilineEditTextFormInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFormInputView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Requests focus and puts the caret after the last character; for the text "milk" the
         * selection becomes 4.
         */
        private fun focusAndMoveCursorToEnd(editText: EditText, view: MultilineEditTextFormInputView) {
            editText.run {
                requestFocus()
                setSelection(view.binding.textInputView.text.length)
            }
        }

        // Keeps the parent from intercepting drags while the text is taller than the field.
        private fun handleEditTextTouch(view: View, event: MotionEvent): Boolean {
            view.run {
                view as EditText
                // Compares the total text height with the visible height: 5 lines of 40 px give
                // 200 px, more than a 150 px tall field, so scrolling is needed.
                val needsScroll = (
                    view.lineHeight * view.lineCount
                ) > view.height
                // Only a move gesture over overflowing text blocks interception; a down or up
                // event, or text that fits, passes false so the parent may intercept again.
                parent.requestDisallowInterceptTouchEvent(
                    needsScroll && event.action == MotionEvent.ACTION_MOVE
                )
            }
            // Returning false leaves the event unconsumed, so the EditText still handles it for
            // caret placement and its own scrolling.
            return false
        }
    }

    override val dividerView: View
        get() = binding.inputLayoutDivider
    override val hintSmallView: TextView
        get() = binding.textInputHintSmall
    override val hintView: TextView
        get() = binding.textInputHint
    override val inputView: TextView
        get() = binding.textInputView
    override val inputIcon: ImageView
        get() = binding.textInputIcon
    /**
     * Assigned in initializeView; every overridden view property above reads from it, so none of
     * them may be used before inflation.
     */
    lateinit var binding: CustomizableMultilineEditTextBinding
    /**
     * Its initializer runs before the init block because property initializers execute in
     * declaration order, so it starts true and is then overwritten from attributes before
     * setupEditText reads it.
     */
    private var dividerVisible: Boolean = true

    override var text: String
        get() = binding.textInputView.text.toString()
        set(newText) {
            val root = binding.root
            // A root that is laid out with no pending layout request can take the text now;
            // otherwise setText waits for the next layout pass.
            if (root.isLaidOut && root.isLayoutRequested.not()) {
                binding.textInputView.run {
                    setText(newText)
                }
            } else {
                root.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Unregisters itself first so the text is applied on one layout pass
                            // only; each call made before layout adds its own listener.
                            v?.removeOnLayoutChangeListener(this)
                            binding.textInputView.run {
                                setText(newText)
                            }
                        }
                    }
                )
            }
            // Runs immediately even when setText is deferred, so the hint reflects newText before
            // the field shows it: empty text expands the hint, anything else collapses it.
            setHintStatus(
                if (newText.isEmpty()) HintStatus.EXPANDED else HintStatus.COLLAPSED)
        }

    override var hintExpandedBias = 0.08f
    override val hintCollapsedBias = 0.02f
    override var editTextExpandedBias = 0.09f
    override val editTextCollapsedBias = 0.2f

    init {
        // Passes 0 as the style resource, so within this constructor the styled attributes are
        // read only when attrs or defStyleAttr is given.
        initializeView(context, attrs, defStyleAttr, 0)
    }

    /**
     * Shared by ERROR and ERROR_MESSAGE: tints the divider, the small hint and the error icon with
     * errorColor.
     */
    private fun applyErrorColors() {
        val backgroundTint = ColorStateList.valueOf(errorColor)
        binding.run {
            inputLayoutDivider.setBackgroundColor(errorColor)
            textInputHintSmall.setTextColor(errorColor)
            ImageViewCompat.setImageTintList(textInputErrorIcon, backgroundTint)
        }
    }

    override fun applyStatusChange(state: FieldState) {
        when (state) {
            FieldState.FIELD -> {
                binding
                    .run {
                        textInputErrorText.setGone()
                        textInputErrorIcon.setGone()
                        // The info line comes back only if it has text, so an empty info view
                        // stays hidden after an error clears.
                        if (textInputInfoText.text.isNotEmpty()) textInputInfoText.setVisible()
                        textInputHintSmall.setTextColor(collapsedHintTextColor)
                        // Returns the divider to the focused divider color, not dividerColor.
                        inputLayoutDivider.setBackgroundColor(focusedDividerColor)
                    }
            }
            FieldState.ERROR -> {
                applyErrorColors()
                binding.textInputInfoText.setGone()
                // Plain ERROR only recolors; the message and icon stay hidden, unlike
                // ERROR_MESSAGE below.
                binding.textInputErrorText.setGone()
                binding.textInputErrorIcon.setGone()
            }
            FieldState.ERROR_MESSAGE -> {
                applyErrorColors()
                binding.textInputInfoText.setGone()
                binding.textInputErrorText.setVisible()
                binding.textInputErrorIcon.setVisible()
            }
            else -> {}
        }
    }

    fun focusEditTextAtEnd() {
        // Posting to the EditText runs the focus on a later main-thread message instead of inside
        // the caller's frame.
        binding.textInputView.post {
            focusAndMoveCursorToEnd(binding.textInputView, this)
        }
    }

    override fun initializeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        binding =
            CustomizableMultilineEditTextBinding.inflate(LayoutInflater.from(context), this, true)

        // Without attributes or a style, the styled fields keep the base class values and
        // setupEditText is skipped entirely.
        if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
            context.withStyledAttributes(
                attrs,
                EditTextFormInputViewStyleable.MultilineEditTextFormInputView,
                defStyleAttr,
                defStyleRes
            ) {
                collapsedHintTextSize =
                    getDimension(10, 0f)
                expandedHintTextSize =
                    getDimension(16, 0f)
                collapsedHintTextColor =
                    getColor(9, 0)
                expandedHintTextColor =
                    getColor(15, 0)
                viewBackgroundColor =
                    getColor(1, 0)
                dividerVisible = getBoolean(19, true)
                errorColor =
                    getColor(13, 0)
                dividerColor =
                    getColor(12, 0)
                focusedDividerColor =
                    getColor(17, 0)
                // Called last inside the block because it reads viewBackgroundColor and
                // dividerVisible, which are assigned just above.
                setupEditText(this)
            }
        }
        // Animates layout changes of this container's children.
        layoutTransition = LayoutTransition()
        enableScrolling()

        binding.textInputView.setOnTouchListener { view, event ->
            handleEditTextTouch(view, event)
        }
        // The base class runs last, after the binding is inflated and the attributes are applied.
        super.initializeView(context, attrs, defStyleAttr, defStyleRes)
    }

    override fun addEditTextWatcher(newListener: TextWatcher) {
        binding.textInputView.addTextChangedListener(newListener)
    }

    override fun removeEditTextWatcher(oldListener: TextWatcher) {
        binding.textInputView.removeTextChangedListener(oldListener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.textInputView.isEnabled = enabled
    }

    override fun setErrorMessage(errorMessage: String) {
        binding.textInputErrorText.text = errorMessage
    }

    override fun setErrorMessage(errorMessageId: Int) {
        // A negative id only marks the field as erroneous without a message.
        if (errorMessageId < 0) {
            setFieldState(FieldState.ERROR)
            return
        }
        // A non-negative id only changes the message text; the field state is left for the caller
        // to set.
        binding.textInputErrorText.setText(errorMessageId)
    }

    fun setHint(@StringRes hintRes: Int) {
        binding.run {
            textInputHint.setText(hintRes)
            textInputHintSmall.setText(hintRes)
        }
    }

    /**
     * Same layout deferral as the text setter, but passes the buffer type through to setText.
     */
    fun setTextWithBufferType(text: String, bufferType: TextView.BufferType) {
        val root = binding.root
        if (root.isLaidOut && root.isLayoutRequested.not()) {
            binding.textInputView.run {
                setText(text, bufferType)
            }
        } else {
            root.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        binding.textInputView.run {
                            setText(text, bufferType)
                        }
                    }
                }
            )
        }
        // Set at once even when the text is deferred: empty text expands the hint, anything else
        // collapses it.
        setHintStatus(
            if (text.isEmpty()) HintStatus.EXPANDED else HintStatus.COLLAPSED)
    }

    override fun setupListeners() {
        binding.textInputView.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                // Fires for user edits and programmatic setText alike. Non-empty text collapses
                // the hint, but clearing the text does not expand it again here; any change resets
                // the state to FIELD, which hides a shown error.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    if (!text.isNullOrEmpty()) {
                        setHintStatus(HintStatus.COLLAPSED)
                    }
                    setFieldState(FieldState.FIELD)
                }
            }
        )
    }

    private fun setupEditText(typedArray: TypedArray) {
        binding.run {
            rootBackground.setBackgroundColor(viewBackgroundColor)
            val hintText = typedArray.getString(3) ?: ""
            textInputHint.text = hintText
            textInputHintSmall.text = hintText
            inputLayoutDivider.run {
                if (dividerVisible) setVisible() else setGone()
            }
            textInputView.run {
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                isSingleLine = typedArray.getBoolean(
                    5,
                    false
                )
                // 0 means no limit was given, so the EditText keeps its own maxLines.
                val inputMaxLines = typedArray.getInt(4, 0)
                if (inputMaxLines != 0) {
                    maxLines = inputMaxLines
                }
                val inputMaxLength =
                    typedArray.getInt(6, -1)
                // -1 means no limit; any value from 0 up adds a LengthFilter, so 3 caps input at
                // three characters, and += appends it to filters already set.
                if (inputMaxLength > -1) {
                    filters += InputFilter.LengthFilter(inputMaxLength)
                }
                // Checked after the single-line and max-lines attributes are applied, so scrolling
                // is enabled for any field not limited to one line.
                if (maxLines != 1) {
                    isVerticalScrollBarEnabled = true
                    movementMethod = ScrollingMovementMethod()
                }
                if (typedArray.getBoolean(
                        11,
                        false
                    )
                ) {
                    // Appended after any length filter, so both apply.
                    filters += InputFilter.AllCaps()
                }
                imeOptions = typedArray.getInt(
                    8,
                    EditorInfo.IME_NULL
                )
            }
            // getString gives null when the attribute is absent.
            textInputErrorText.text =
                typedArray.getString(14)
            val finalText = typedArray.getString(
                18
            ) ?: ""

            // The info line is shown only for non-empty text and otherwise keeps its layout
            // visibility.
            if (finalText.isNotEmpty()) {
                textInputInfoText.setText(finalText)
                textInputInfoText.setVisible()
            }
            showErrorIcon = typedArray.getBoolean(
                20,
                true
            )
        }
    }

    private fun enableScrolling() {
        binding.textInputView.run {
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
            // Lets a tap focus the field for editing even in touch mode.
            isFocusableInTouchMode = true
            isFocusable = true
        }
    }
}
