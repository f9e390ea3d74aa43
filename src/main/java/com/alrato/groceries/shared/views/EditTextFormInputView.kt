/*
 * Builds a form field from an inflated layout with an edit box, a floating hint in large and small
 * forms, a divider, an icon, and error and info texts, and styles it from XML attributes read by
 * index. Construction inflates the binding, reads the attributes and runs setupEditText, then
 * hands over to the base class, whose view properties all resolve through that binding. At
 * runtime, text changes, focus changes and icon clicks move the hint between expanded and
 * collapsed, update the field state and toggle the password mask. Each field state picks which
 * messages show, recolours the parts and replaces the accessibility text. A cached maximum length
 * can be installed lazily while the user edits.
 */
package com.alrato.groceries.shared.views

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.ImageViewCompat
import colors.resolveColor
import com.alrato.groceries.R
import app.databinding.CustomizableEditTextBinding
import io.reactivex.rxjava3.kotlin.addTo
import app.snackbar.helpers.getDrawableCompat
import app.bindingadapters.TypefaceProvider
import app.di.EditTextFormInputViewStyleable
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxbinding4.view.clicks
import androidx.core.view.isVisible
import app.view.setGone
import app.view.setInvisible
import app.view.setVisible

class EditTextFormInputView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  BaseFormInputView(context, attrs, defStyleAttr) {

  /**
   * Assigned at the start of initializeView; reading inputView, hintView or any other
   * binding-backed property before that throws UninitializedPropertyAccessException.
   */
  lateinit var binding: CustomizableEditTextBinding
  private var iconEnabled = false
  private var passwordHidden = false
  /**
   * Holds the masking method while the password is shown in clear text, so the next icon click can
   * put it back.
   */
  private var savedTransformationMethod: TransformationMethod? = null
  /**
   * When false, every text change returns the field to FIELD state and so clears any error;
   * required fields keep their error until the state is set again.
   */
  private var required = false
  /**
   * True means applyMaxLengthFilter will do nothing; it also starts true when no cached maximum
   * was configured.
   */
  private var lengthFilterApplied = false
  /**
   * -1 means no cached maximum; getMaxLength then falls back to the input's filters.
   */
  private var cachedMaxLength = -1

  /**
   * The fields above are declared before this block, so their initializers run first; declaring
   * them after it would overwrite what initializeView sets.
   */
  init {
    initializeView(context, attrs, defStyleAttr, 0)
  }

  override fun initializeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
    binding = CustomizableEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    // With no attrs and no default style nothing is read, so cachedMaxLength stays -1,
    // lengthFilterApplied stays false and the hint stays empty.
    if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
        context.obtainStyledAttributes(
          attrs,
          EditTextFormInputViewStyleable.EditTextFormInputView,
          defStyleAttr,
          defStyleRes
        ).let { styledAttributes ->
          collapsedHintTextSize = styledAttributes.getDimension(9, 0f)
          expandedHintTextSize = styledAttributes.getDimension(17, 0f)
          collapsedHintTextColor = styledAttributes.getColor(8, 0)
          expandedHintTextColor = styledAttributes.getColor(16, 0)
          focusedDividerColor = styledAttributes.getColor(18, 0)
          viewBackgroundColor = styledAttributes.getColor(24, 0)
          cachedMaxLength = styledAttributes.getInt(25, -1)
          // Marking the filter as already applied stops applyMaxLengthFilter from installing a
          // length filter with a limit of -1.
          if (cachedMaxLength == -1) {
            lengthFilterApplied = true
          }
          textHorizontalPadding = styledAttributes.getDimensionPixelSize(
            23,
            context.resources.getDimensionPixelSize(R.dimen
              .edit_text_error_text_padding_start)
          )
          // One bias (default 0.5, centred) is used for both the edit text and the hint;
          // applyHintConstraints later applies it to the hint, the small hint and the input.
          val hintVerticalBias = styledAttributes.getFloat(26, 0.5f)
          editTextExpandedBias = hintVerticalBias
          hintExpandedBias = hintVerticalBias
          errorColor = styledAttributes.getColor(14, 0)
          dividerColor = styledAttributes.getColor(12, 0)
          drawableLeft = styledAttributes.getDrawable(13)
          required = styledAttributes.getBoolean(10, false)
          // Runs after the padding and bias fields are set, because setupEditText applies both.
          setupEditText(styledAttributes)
          // Copies the hint into the input's content description so screen readers can announce
          // the field's purpose.
          binding.textInputView.contentDescription = binding.textInputHint.text
          styledAttributes.recycle()
        }
      }
    // Animates the visibility changes of the error and info rows.
    layoutTransition = LayoutTransition()
    super.initializeView(context, attrs, defStyleAttr, defStyleRes)
  }

  override val hintView: TextView
    get() = (binding.textInputHint)

  override fun addEditTextWatcher(newListener: TextWatcher) {
    inputView.addTextChangedListener(newListener)
  }

  override fun applyStatusChange(state: FieldState) {
    when (state) {
      FieldState.FIELD -> {
        binding.textInputErrorText.setGone()
        binding.textInputErrorIcon.setGone()
        if (binding.textInputInfoText.text.isNotEmpty()) {
          binding.textInputInfoText.setVisible()
        }
        binding.textInputHintSmall.setTextColor(collapsedHintTextColor)
        toggleBottomBarStatus(inputView.hasFocus())
      }
      FieldState.ERROR_MESSAGE -> {
        applyErrorColors()
        binding.textInputInfoText.setGone()
        binding.textInputErrorText.setVisible()
        binding.textInputErrorIcon.setVisible()
      }
      FieldState.ERROR -> {
        applyErrorColors()
        binding.textInputInfoText.setGone()
        binding.textInputErrorText.setGone()
        binding.textInputErrorIcon.setGone()
      }
    }
    // A new delegate is installed on each state change; it checks error-text visibility only when
    // node info is built, so it reports the state at that moment.
    binding.textInputView.accessibilityDelegate = object : View.AccessibilityDelegate() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.text = if (isErrorTextVisible()) {
          resources.getString(R.string.acc_field_invalid, binding.textInputErrorText.text)
        } else ""
      }
    }
  }

  override fun clearFocus() {
    inputView.clearFocus()
  }

  override val dividerView: View
    get() = binding.inputLayoutDivider

  override val hintSmallView: TextView
    get() = binding.textInputHintSmall

  override val inputIcon: ImageView
    get() = binding.textInputIcon

  override val inputView: TextView
    get() = binding.textInputView

  override var text: String
    get() = inputView.text.toString()
    set(text) {
      inputView.setText(text)
      // A programmatic empty text expands the hint again; any other value collapses it, whatever
      // the focus.
      setHintStatus(if (text.isEmpty()) HintStatus.EXPANDED else HintStatus.COLLAPSED)
    }

  override fun removeEditTextWatcher(oldListener: TextWatcher) {
    inputView.removeTextChangedListener(oldListener)
  }

  override fun setErrorMessage(errorMessage: String) {
    binding.textInputErrorText.text = errorMessage
  }

  override fun setOnClickListener(listener: OnClickListener?) {
    super.setOnClickListener(listener)
    // The edit box takes the taps over its area, so this forwards them to the same listener,
    // passing the input view as the clicked view.
    inputView.setOnClickListener { listener?.onClick(inputView) }
  }


  override fun setupListeners() {
    // RxBinding's textChanges emits the current text on subscribe, so this block also runs once
    // during setup.
    inputView.textChanges().subscribe {
      if (inputView.hasFocus()) {
        applyMaxLengthFilter()
      }
      // Only unfocused changes such as programmatic ones are handled here; while focused, the
      // focus listener has already collapsed the hint.
      if (it.isNotEmpty() && !inputView.hasFocus()) {
        setHintStatus(HintStatus.COLLAPSED)
      }
      if (!required) {
        setFieldState(FieldState.FIELD)
      }
    }.addTo(disposable)
    if (iconEnabled) {
      // Toggles between showing and masking the password text.
      binding.textInputIcon.clicks().subscribe {
        // A null transformation means the text is currently shown, so the saved mask is restored;
        // otherwise the mask is saved and removed to reveal the text.
        if (inputView.transformationMethod == null) {
          passwordHidden = false
          inputView.transformationMethod = savedTransformationMethod
          binding.textInputIcon.setImageResource(R.drawable.ic_visibility_off)
          // Puts the cursor back at the end of the text after the mask is swapped.
          binding.textInputView.setSelection(text.length)
        } else {
          passwordHidden = true
          savedTransformationMethod = inputView.transformationMethod
          inputView.transformationMethod = null
          binding.textInputIcon.setImageResource(R.drawable.ic_visibility)
          binding.textInputView.setSelection(text.length)
        }
      }.addTo(disposable)
    }
    addOnFocusChangeListener { _, hasFocus ->
      toggleBottomBarStatus(hasFocus)
      // An empty field shows the large hint only while unfocused; once it has text, the hint stays
      // collapsed in both focus states.
      if (inputView.text.isNullOrEmpty()) {
        setHintStatus(if (hasFocus) HintStatus.COLLAPSED else HintStatus.EXPANDED)
      } else {
        setHintStatus(HintStatus.COLLAPSED)
      }
    }
  }

  fun clearErrorText() {
    binding.textInputErrorText.text = ""
  }

  /**
   * Example: with no cached maximum and filters [AllCaps, LengthFilter(20)], the loop keeps the
   * LengthFilter and the method returns 20; with no LengthFilter it returns Int.MAX_VALUE.
   */
  fun getMaxLength(): Int {
    var maxLength = cachedMaxLength
    if (maxLength == -1) {
      val existingFilters = inputView.filters
      val newFilters: MutableList<InputFilter.LengthFilter> = mutableListOf()
      for (existingFilter in existingFilters) {
        if (existingFilter is InputFilter.LengthFilter) {
          newFilters.add(existingFilter)
        }
      }
      maxLength = newFilters.firstOrNull()?.max ?: Int.MAX_VALUE
    }
    return maxLength
  }

  fun makeNonFocusable() {
    // Removes focus listeners through the base class before disabling focus, so the hint stops
    // reacting to focus.
    clearFocusChangeListener()
    binding.textInputView.isFocusable = false
    binding.textInputView.isFocusableInTouchMode = false
  }

  fun resetToFieldState() {
    setFieldState(FieldState.FIELD)
  }

  private fun applyErrorColors() {
    binding.inputLayoutDivider.setBackgroundColor(errorColor)
    binding.textInputHintSmall.setTextColor(errorColor)
    ImageViewCompat.setImageTintList(binding.textInputErrorIcon,
      ColorStateList.valueOf(errorColor))
  }

  private fun applyHintConstraints() {
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    constraintSet.setVerticalBias(binding.textInputHint.id, hintExpandedBias)
    constraintSet.setVerticalBias(binding.textInputHintSmall.id, hintExpandedBias)
    constraintSet.setVerticalBias(inputView.id, hintExpandedBias)
    constraintSet.applyTo(this)
  }

  private fun applyHorizontalPadding() {
    textHorizontalPadding?.toInt()?.let {
      binding.textInputHint.setPadding(it, binding.textInputHint.paddingTop, it,
        binding.textInputHint.paddingBottom)
      binding.textInputHintSmall.setPadding(it, binding.textInputHintSmall.paddingTop, it,
        binding.textInputHintSmall.paddingBottom)
      binding.textInputView.setPadding(it, binding.textInputView.paddingTop, it,
        binding.textInputView.paddingBottom)
      binding.textInputErrorText.setPadding(it, binding.textInputErrorText.paddingTop, it,
        binding.textInputErrorText.paddingBottom)
    }
  }

  // Applies the configured maximum length once, as soon as the current text fits within it.
  private fun applyMaxLengthFilter() {
    // Example: with cachedMaxLength 10 and 12 characters set from code, nothing happens until an
    // edit brings the text to 10 or fewer characters; then the filter array is replaced by this
    // single filter.
    if (!lengthFilterApplied && text.length <= cachedMaxLength) {
      inputView.filters = arrayOf(InputFilter.LengthFilter(cachedMaxLength))
      lengthFilterApplied = true
    }
  }

  private fun isErrorTextVisible() = binding.textInputErrorText.isVisible
  fun setCompoundDrawables(@DrawableRes drawableResId: Int, @DimenRes drawablePaddingResId: Int) {
    inputView.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0)
    // A zero resource id gives no padding; passing 0 to getDimensionPixelSize would throw
    // Resources.NotFoundException.
    inputView.compoundDrawablePadding = when {
      drawablePaddingResId != 0 -> resources.getDimensionPixelSize(drawablePaddingResId)
      else -> 0
    }
  }

  fun setDrawableWithPadding(
    @DrawableRes drawableResId: Int,
    @DimenRes drawablePaddingResId: Int,
    @ColorRes tint: Int?
  ) {
    // The drawable goes on the start side of the large hint, not the input. Tinting is skipped
    // when tint is null, and nothing changes if the drawable cannot be loaded.
    context.getDrawableCompat(drawableResId)?.apply {
      tint?.let {
        setTint(context.resolveColor(tint))
      }
      binding.textInputHint.setCompoundDrawablesWithIntrinsicBounds(this, null,
        null, null)
      binding.textInputHint.compoundDrawablePadding =
        resources.getDimensionPixelSize(drawablePaddingResId)
    }
  }

  override fun setErrorMessage(@StringRes errorMessageId: Int) {
    when {
      // A negative id means error colouring without a message; any other id only sets the message
      // text and leaves the state as it is.
      errorMessageId < 0 -> {
        setFieldState(FieldState.ERROR)
      }
      else -> binding.textInputErrorText.setText(errorMessageId)
    }
  }

  fun setFocusedAction(action : () -> Unit) {
    // Registers an extra listener next to the one from setupListeners; the action runs on every
    // focus gain.
    addOnFocusChangeListener { _, hasFocus ->
      if(hasFocus) {
        action()
      }
    }
  }

  fun setHint(resId: Int) {
    binding.textInputHint.setText(resId)
    binding.textInputHintSmall.setText(resId)
  }

  fun setInfo(info: String) {
    // The text is stored even when hidden, so a later change to FIELD state can show it if it is
    // not empty.
    if (info.isNotBlank() && state == FieldState.FIELD) {
      binding.textInputInfoText.setVisible()
    } else {
      binding.textInputInfoText.setGone()
    }
    binding.textInputInfoText.text = info
  }

  fun setPasswordTransformationMethod(method: TransformationMethod) {
    inputView.transformationMethod = method
  }

  fun setActiveState(isVisible: Boolean) {
    if (isVisible) {
      dividerView.setVisible()
      inputView.setVisible()
      hintView.setTextColor(context.resolveColor(R.color.wSquidInk))
    } else {
      dividerView.setInvisible()
      inputView.setInvisible()
      hintView.setTextColor(context.resolveColor(R.color.wChia))
    }
  }

  private fun setupEditText(styledAttributes: TypedArray) {
    val hint = styledAttributes.getString(2)
      .orEmpty()
    binding.textInputHint.text = hint
    binding.textInputHintSmall.text = hint
    applyHorizontalPadding()
    applyHintConstraints()
    inputView.isSingleLine = styledAttributes.getBoolean(4, false)
    val maxLines = styledAttributes.getInt(3, 0)
    // Zero leaves the layout's own maxLines in place.
    if (maxLines != 0) {
      inputView.maxLines = maxLines
    }
    val maxLength = styledAttributes.getInt(5, -1)
    if (maxLength > -1) {
      // Adds to the existing filters with +=, so the AllCaps filter added below is kept alongside
      // this one.
      inputView.filters += InputFilter.LengthFilter(maxLength)
    }
    val allCaps = styledAttributes.getBoolean(11, false)
    if (allCaps) {
      inputView.filters += InputFilter.AllCaps()
    }
    inputView.inputType = styledAttributes.getInt(6, InputType.TYPE_CLASS_TEXT)
    inputView.imeOptions = styledAttributes.getInt(7, EditorInfo.IME_NULL)
    iconEnabled = styledAttributes.getBoolean(20, false)
    // The icon serves as the password visibility toggle; passwordHidden is still false at this
    // point, so it starts with the visibility-off image.
    if (iconEnabled) {
      binding.textInputIcon.setVisible()
      binding.textInputIcon.setImageResource(when {
        passwordHidden -> R.drawable.ic_visibility
        else -> R.drawable.ic_visibility_off
      })
      ImageViewCompat.setImageTintList(
        binding.textInputIcon,
        ColorStateList.valueOf(
          styledAttributes.getColor(
            21,
            context.resolveColor(R.color.wChia)
          )
        )
      )
      inputView.typeface = TypefaceProvider.getLightTypeface(context)
    }
    // A missing attribute gives null, which leaves the error text empty.
    binding.textInputErrorText.text = styledAttributes.getString(15)
    val textInfo = styledAttributes.getString(19)
    // Info text is shown only when the attribute holds some text; otherwise it keeps its layout
    // visibility.
    if (textInfo != null && textInfo.isNotEmpty()) {
      binding.textInputInfoText.text = textInfo
      binding.textInputInfoText.setVisible()
    }
    // Defaults to true when the attribute is absent.
    showErrorIcon = styledAttributes.getBoolean(22,
      true)
    binding.dividerView.setBackgroundColor(viewBackgroundColor)
  }
}
