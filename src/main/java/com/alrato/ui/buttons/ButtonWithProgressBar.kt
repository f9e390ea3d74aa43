/*
 * Builds a button view that shows either a text label or an indeterminate progress bar over a
 * background. Construction reads styled attributes into private fields, inflates the binding,
 * applies text colour, progress tint, size and font, and ends by forcing the disabled state, so
 * the button starts disabled until enable() is called. Every state change goes through setState,
 * which records currentState and then lets applyState set the label, the progress bar's visibility
 * and the root subtree's enabled flag. When no background drawable is set, applyState also paints
 * a solid colour for each state.
 */
package com.alrato.ui.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.view.clicks.bindThrottledTouch
import colors.ColorResolver
import app.databinding.common.ButtonWithProgressBarBinding
import io.reactivex.rxjava3.disposables.Disposable
import app.snackbar.helpers.getDrawableCompat
import helpers.setTreeEnabled
import com.alrato.groceries.R.color as Colors
import com.alrato.groceries.R.dimen as Dimens
import com.alrato.groceries.R.styleable as Styleables
import app.resources7.ThemeResources
import app.view.setGone
import app.view.setLeftCompoundDrawable
import app.view.setVisible

/**
 * Because defStyleRes defaults to a theme style, attributes are read whenever that id is positive,
 * even if no XML attrs are given.
 */
open class ButtonWithProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = ThemeResources.ButtonWithProgressBar_Dark
): ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: ButtonWithProgressBarBinding
    /**
     * Label shown in the ENABLE and DISABLE states; it comes from the buttonText attribute or from
     * the text setters.
     */
    private lateinit var buttonText: String

    /**
     * Display modes handled by applyState; PROGRESS also disables the subtree, so loading blocks
     * interaction like DISABLE does.
     */
    enum class ButtonState {
        /**
         *  Enable button user can click
         */
        ENABLE,

        /**
         *  Disable button user can not click
         */
        DISABLE,

        /**
         *  This is the state where we show loading indicator instead of label
         */
        PROGRESS
    }

    /**
     * Set to DISABLE at the end of construction, so it is initialized by the time callers can read
     * it.
     */
    lateinit var currentState: ButtonState
        private set

    private var progressBarTint: ColorStateList? = null
    private var textColors: ColorStateList? = null
    private var enabledBackgroundColor: Int = 0
    private var disabledBackgroundColor: Int = 0
    private var loadingBackgroundColor: Int = 0
    /**
     * unsetValue (-1) means no drawable, and applyState then paints the per-state colours; any
     * other id keeps one drawable across all states.
     */
    private var backgroundResId: Int = 0
    /**
     * Held in pixels, and stays 0 if no attributes were read.
     */
    private var textSize: Float = 0f
    /**
     * 0 means the text view keeps its default typeface.
     */
    private var fontResId: Int = 0

    /**
     * Sentinel for missing resource ids, shared by attribute lookups and the label setters.
     */
    private val unsetValue = -1

    /**
     * Fallback colour resources, resolved only when the matching colour attribute is absent.
     */
    @ColorRes
    private var defaultEnabledColor: Int = Colors.wGrey

    @ColorRes
    private var defaultDisabledColor: Int = Colors.wMushroom

    @ColorRes
    private var defaultLoadingColor: Int = Colors.wSquidInk

    /**
     * Lets code supply a style resource without XML attrs; defStyleAttr 0 leaves that style as the
     * main source of values.
     */
    constructor(context: Context, defStyleRes: Int) : this(context, null, 0, defStyleRes)

    init {
        initializeView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun updateBackground() {
        binding.rootLayout.background = context.getDrawableCompat(backgroundResId)
    }

    private fun initializeView(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
    ) {
        // Attributes are read only when some source of them exists; otherwise each field keeps its
        // declared default, e.g. textSize 0f.
        if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
            // Per Android's rules, XML attrs win over the theme attribute, which wins over the
            // style resource.
            val typedArray = context.obtainStyledAttributes(attrs, Styleables.ButtonWithProgressBar, defStyleAttr, defStyleRes)

            buttonText = typedArray.getString(Styleables.ButtonWithProgressBar_buttonText).orEmpty()

            backgroundResId = typedArray.getResourceId(
                    Styleables.ButtonWithProgressBar_backgroundStateDrawable,
                    unsetValue
            )

            // android:background is consulted only when the first lookup found no state drawable.
            if (backgroundResId == unsetValue) {
                backgroundResId = typedArray.getResourceId(
                        Styleables.ButtonWithProgressBar_android_background, unsetValue)
            }

            // Null when unset, in which case the progress bar keeps its own tint.
            progressBarTint = typedArray.getColorStateList(
                    Styleables.ButtonWithProgressBar_progressBarColor)

            textColors = typedArray.getColorStateList(
                    Styleables.ButtonWithProgressBar_textColorStateList)

            // As with the background, android:textColor is used only when the custom state list is
            // missing.
            if (textColors == null) {
                textColors = typedArray.getColorStateList(Styleables.ButtonWithProgressBar_android_textColor)
            }

            enabledBackgroundColor = typedArray.getColor(
                Styleables.ButtonWithProgressBar_enabledButtonBackgroundColor,
                ColorResolver.getColor(context, defaultEnabledColor)
            )

            disabledBackgroundColor = typedArray.getColor(
                Styleables.ButtonWithProgressBar_disabledButtonBackgroundColor,
                ColorResolver.getColor(context, defaultDisabledColor)
            )

            loadingBackgroundColor = typedArray.getColor(
                Styleables.ButtonWithProgressBar_loadingProgressBackgroundColor,
                ColorResolver.getColor(context, defaultLoadingColor)
            )

            // getDimension returns pixels, which matches the COMPLEX_UNIT_PX call below.
            textSize = typedArray.getDimension(
                Styleables.ButtonWithProgressBar_textSize,
                context.resources.getDimension(Dimens.text_size_small)
            )

            fontResId = typedArray.getResourceId(Styleables.ButtonWithProgressBar_fontFamily, 0)

            // Must come after the last read, since a recycled TypedArray can't be used again.
            typedArray.recycle()
        }

        // Inflation happens after attribute parsing and attaches the layout to this view.
        binding = ButtonWithProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

        progressBarTint?.let { binding.progressBar.indeterminateTintList = it }

        textColors?.let { binding.textView.setTextColor(it) }

        // Only a real drawable id is applied here; with -1 the background is set by applyState
        // instead.
        backgroundResId.takeIf { it != unsetValue }?.let {
            updateBackground()
        }

        // The size is already in pixels, so COMPLEX_UNIT_PX prevents it from being scaled a second
        // time.
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        if (fontResId != 0) binding.textView.typeface = ResourcesCompat.getFont(context, fontResId)

        setState(ButtonState.DISABLE)
    }

    /**
     * The touch binding is on the root layout; the caller owns the returned Disposable and must
     * dispose it when the listener is no longer needed.
     */
    fun bindClickListener(listener: () -> Unit): Disposable {
        return binding.rootLayout.bindThrottledTouch {
            listener()
        }
    }

    /**
     * set the button in disable state and disables the onClick
     */
    fun disable() {
        setState(ButtonState.DISABLE)
    }

    /**
     * set the button in enable state, they can click it now
     */
    fun enable() {
        setState(ButtonState.ENABLE)
    }

    /**
     * show loading indicator
     */
    fun showLoading() {
        setState(ButtonState.PROGRESS)
    }

    /**
     * Updates the rendering of the view for the given button state
     */
    protected fun applyState(state: ButtonState) {
        when (state) {
            ButtonState.ENABLE -> {
                // With a drawable set, the background is left untouched and only the label,
                // enabled flag and progress bar change.
                if (backgroundResId == unsetValue) binding.rootLayout.setBackgroundColor(enabledBackgroundColor)

                binding.textView.text = buttonText
                setTreeEnabled(binding.rootLayout, true)
                binding.progressBar.setGone()
            }
            ButtonState.DISABLE -> {
                if (backgroundResId == unsetValue) binding.rootLayout.setBackgroundColor(disabledBackgroundColor)

                binding.textView.text = buttonText
                setTreeEnabled(binding.rootLayout, false)
                binding.progressBar.setGone()
            }
            ButtonState.PROGRESS -> {
                if (backgroundResId == unsetValue) binding.rootLayout.setBackgroundColor(loadingBackgroundColor)

                // Clears only the text view; buttonText is kept, so ENABLE or DISABLE restores the
                // label later.
                binding.textView.text = ""
                setTreeEnabled(binding.rootLayout, false)
                binding.progressBar.setVisible()
            }
        }
    }

    /**
     * Reports the root layout's flag, which setTreeEnabled changes, rather than this view's own
     * flag.
     */
    override fun isEnabled() = binding.rootLayout.isEnabled

    fun setDrawableBackground(@DrawableRes drawable: Int) {
        // After this, backgroundResId is no longer -1, so later state changes stop painting solid
        // colours.
        backgroundResId = drawable
        updateBackground()
    }

    fun setButtonTextResource(@StringRes labelResourceId: Int) {
        // A -1 id is ignored and the current label stays.
        if (labelResourceId == unsetValue) return
        buttonText = resources.getString(labelResourceId)
        // Unlike setText, this shows the new label at once, even while loading.
        binding.textView.text = buttonText
    }

    fun setText(text: String) {
        // Only stores the label; it appears at the next ENABLE or DISABLE.
        buttonText = text
    }

    fun setText(@StringRes labelResourceId: Int) {
        if (labelResourceId == unsetValue) return
        buttonText = resources.getString(labelResourceId)
    }

    fun setState(buttonState: ButtonState) {
        currentState = buttonState
        applyState(buttonState)
    }

    fun setTextColor(@ColorRes colorResId: Int) {
        // Replaces any text colour state list read from the attributes with a single resolved
        // colour.
        binding.textView.setTextColor(ColorResolver.getColor(context, colorResId))
    }

    fun setDrawablePadding(@DimenRes dimen: Int) {
        binding.textView.compoundDrawablePadding = dimen
    }

    fun setLeftDrawable(@DrawableRes icon: Int) {
        binding.textView.setLeftCompoundDrawable(icon)
    }
}
