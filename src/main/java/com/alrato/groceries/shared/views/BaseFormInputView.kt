/*
 * Base class for a form field with a floating hint, where subclasses supply the child views and
 * the text, error and listener handling. setHintStatus animates between an expanded hint centred
 * over the input and a smaller hint near the top. It does this by changing ConstraintLayout
 * vertical biases and view scales on every animation frame. setFieldState records the FIELD, ERROR
 * or ERROR_MESSAGE state and hands each real change to the subclass's applyStatusChange. The
 * divider colour follows that state and focus. The field's state, hint status and child states are
 * saved into one SavedState instead of the window's shared container.
 */
package com.alrato.groceries.shared.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.utils2.readNullable
import app.utils2.writeEnum
import app.utils2.writeNullable
import app.validation.ValidationError
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import colors.ColorResolver

/**
 * Subclasses must provide the abstract views before initializeView or any animation runs, because
 * both read hintView, hintSmallView and inputView immediately.
 */
abstract class BaseFormInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    protected var textHorizontalPadding: Int? = null

    enum class FieldState {
        FIELD, ERROR, ERROR_MESSAGE
    }

    enum class HintStatus {
        COLLAPSED, EXPANDED
    }

    /**
     * Starts EXPANDED, so a first request for EXPANDED does nothing and a first COLLAPSED plays
     * the collapse animation.
     */
    private var currentHintStatus: HintStatus = HintStatus.EXPANDED
    /**
     * Changes only through setFieldState, so every change of value also triggers
     * applyStatusChange.
     */
    var state: FieldState = FieldState.FIELD
        private set
    protected var showErrorIcon: Boolean = true
    /**
     * These open biases and scales drive the hint animations, so subclasses can override them to
     * move the hints or input elsewhere.
     */
    protected open var hintExpandedBias = HINT_EXPANDED_BIAS
    protected open val hintCollapsedBias = HINT_COLLAPSED_BIAS
    protected open val toggleCollapsedBias = TOGGLE_COLLAPSED_BIAS
    protected open val toggleExpandedBias = TOGGLE_EXPANDED_BIAS
    protected open val hintCollapsedScale = HINT_COLLAPSED_SCALE
    protected open val hintExpandedScale = HINT_EXPANDED_SCALE
    protected open var editTextExpandedBias = EDIT_TEXT_EXPANDED_BIAS
    protected open val editTextCollapsedBias = EDIT_TEXT_COLLAPSED_BIAS

    @ColorInt
    protected var errorColor: Int = 0

    @ColorInt
    protected var viewBackgroundColor: Int = 0

    @ColorInt
    protected var dividerColor: Int = 0

    @ColorInt
    protected var focusedDividerColor: Int = 0

    @ColorInt
    protected var collapsedHintTextColor: Int = 0

    @ColorInt
    protected var expandedHintTextColor: Int = 0

    @Dimension
    protected var collapsedHintTextSize = 0f

    @Dimension
    protected var expandedHintTextSize = 0f
    protected var drawableLeft: Drawable? = null
    /**
     * Each listener is called by the inputView focus handler installed in initializeView, and
     * receives this whole view rather than the inner inputView.
     */
    protected var focusListeners: MutableList<View.OnFocusChangeListener> = mutableListOf()
    /**
     * Cleared, not disposed, on detach, so the container can still take new subscriptions when
     * setupListeners runs on the next attach.
     */
    protected val disposable = CompositeDisposable()

    abstract val hintView: TextView
    abstract val hintSmallView: TextView
    abstract val dividerView: View
    abstract val inputView: TextView
    abstract val inputIcon: ImageView?

    init {
        // Needed so onSaveInstanceState and onRestoreInstanceState run for this view.
        isSaveEnabled = true
    }

    abstract var text: String

    fun addOnFocusChangeListener(listener: View.OnFocusChangeListener) {
        focusListeners.add(listener)
    }

    fun clearFocusChangeListener() = focusListeners.clear()

    /**
     * Only the input is enabled or disabled; the hints just change colour, and the divider is left
     * as it is.
     */
    fun enable(isEnabled: Boolean) {
        if (isEnabled) {
            val enabledTextColor: Int = ColorResolver.resolveColor(context, R.color.wSquidInk)
            inputView.isEnabled = true
            hintView.setTextColor(enabledTextColor)
            hintSmallView.setTextColor(enabledTextColor)
        } else {
            val disabledTextColor: Int = ColorResolver.resolveColor(context, R.color.wChia)
            // Focus is cleared before the input is disabled, so a focused field does not stay
            // focused while disabled.
            clearFocus()
            inputView.isEnabled = false
            hintView.setTextColor(disabledTextColor)
            hintSmallView.setTextColor(disabledTextColor)
        }
    }

    abstract fun addEditTextWatcher(textWatcher: TextWatcher)

    abstract fun removeEditTextWatcher(textWatcher: TextWatcher)

    /**
     * An empty list returns the field to FIELD. Otherwise only the first error is shown; for
     * example, two errors [a, b] show a's text.
     */
    open fun enableErrorState(errorMessageList: List<ValidationError>) {
        if (errorMessageList.isEmpty()) {
            setFieldState(FieldState.FIELD)
        }
        errorMessageList.firstOrNull()?.let {
            enableErrorState(it.toStringContent())
        }
    }

    /**
     * The message is set before the state. The message is replaced even when already in
     * ERROR_MESSAGE, but applyStatusChange then does not run again.
     */
    fun enableErrorState(errorMessage: String) {
        setErrorMessage(errorMessage)
        setFieldState(FieldState.ERROR_MESSAGE)
    }

    fun enableErrorState(errorMessage: StringContent) {
        setErrorMessage(errorMessage.resolve(this.resources))
        setFieldState(FieldState.ERROR_MESSAGE)
    }

    fun enableErrorState(@StringRes errorMessageId: Int) {
        setErrorMessage(errorMessageId)
        setFieldState(FieldState.ERROR_MESSAGE)
    }

    abstract fun setErrorMessage(errorMessage: String)

    abstract fun setErrorMessage(@StringRes errorMessageId: Int)

    /**
     * Setting the current state again is a no-op, so applyStatusChange runs once per real
     * transition.
     */
    fun setFieldState(nextState: FieldState) {
        if (state != nextState) {
            state = nextState
            applyStatusChange(nextState)
        }
    }

    /**
     * The new status is stored as soon as the animation starts, not when it ends. A second request
     * during a running animation therefore starts the opposite animation straight away.
     */
    protected fun setHintStatus(hintStatus: HintStatus) {
        if (currentHintStatus == hintStatus) {
            return
        }
        when (hintStatus) {
            HintStatus.EXPANDED -> animateHintExpand()
            HintStatus.COLLAPSED -> animateHintCollapse()
        }
        currentHintStatus = hintStatus
    }

    abstract fun applyStatusChange(fieldState: FieldState)

    abstract fun setupListeners()

    fun isEmpty(): Boolean = text.isEmpty()

    fun isNotInErrorState(): Boolean = state == FieldState.FIELD

    /**
     * Subclasses must call this to wire focus. The cast assumes inputView is an EditText whenever
     * it gains focus.
     */
    open fun initializeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        inputView.setOnFocusChangeListener { _, hasFocus ->
            for (listener in focusListeners) {
                // Listeners run first; the caret is then moved to the end of the existing text on
                // focus gain.
                listener.onFocusChange(this, hasFocus)
            }
            if (hasFocus) {
                (inputView as EditText).setSelection(inputView.text.length)
            }
        }
    }

    // Moves the small hint to the top and shrinks it, pushing the input text down.
    private fun animateHintCollapse() {
        // With the defaults, three animators run together: the small hint's bias goes from 0.5 to
        // 0.1, the input's bias from 0.5 to 1, and the small hint's scale from 0.95 to 0.8.
        val hintAnimator = AnimatorSet()
        hintAnimator.playTogether(
            animateValue(hintSmallView.id, hintExpandedBias, hintCollapsedBias) { id, animatedValue ->
                setVerticalBias(id, animatedValue)
            },
            animateValue(inputView.id, editTextExpandedBias, editTextCollapsedBias) { id, animatedValue ->
                setVerticalBias(id, animatedValue)
            },
            animateValue(hintSmallView.id, hintExpandedScale, hintCollapsedScale) { _, scale -> setViewScale(hintSmallView, scale, scale) },
        )
        hintAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // The large hint is hidden and the small one shown at the expanded position. Its
                // text is set to the expanded size so that scaling starts from the large
                // appearance.
                hintView.alpha = 0f
                hintSmallView.alpha = 1f
                setVerticalBias(hintView.id, hintExpandedBias)
                setVerticalBias(hintSmallView.id, hintExpandedBias)
                setViewScale(hintSmallView, hintExpandedScale, 1f)
                hintSmallView.setTextSize(COMPLEX_UNIT_PX, expandedHintTextSize)
            }

            override fun onAnimationEnd(animator: Animator) {
                // Update both hints.
                setViewScale(hintSmallView, 1f, 1f)
                hintSmallView.setTextSize(COMPLEX_UNIT_PX, collapsedHintTextSize)
                setVerticalBias(hintView.id, hintCollapsedBias)
                setVerticalBias(hintSmallView.id, hintCollapsedBias)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        // The duration comes from an integer resource read through ColorResolver.resolveInteger.
        // Expand uses the same resource.
        hintAnimator.duration = ColorResolver.resolveInteger(
            this.context,
            R.integer.customizable_input_text_hint_collapse_timing_milliseconds,
        ).toLong()
        hintAnimator.start()
    }

    // Moves the main hint back to the middle at full size and recentres the input text.
    private fun animateHintExpand() {
        // The reverse of collapse: the large hint moves from the collapsed to the expanded bias
        // and grows from hintCollapsedScale to 1, while the input returns to its expanded bias.
        val hintAnimator = AnimatorSet()
        hintAnimator.playTogether(
            animateValue(hintView.id, hintCollapsedBias, hintExpandedBias) { id, animatedValue ->
                setVerticalBias(id, animatedValue)
            },
            animateValue(inputView.id, editTextCollapsedBias, editTextExpandedBias) { id, animatedValue ->
                setVerticalBias(id, animatedValue)
            },
            animateValue(hintView.id, hintCollapsedScale, 1f) { _, scale -> setViewScale(hintView, scale, scale) },
        )
        hintAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                hintView.alpha = 1f
                hintSmallView.alpha = 0f
                setVerticalBias(hintView.id, hintCollapsedBias)
                setVerticalBias(hintSmallView.id, hintCollapsedBias)
                setViewScale(hintView, hintCollapsedScale, hintCollapsedScale)
            }

            override fun onAnimationEnd(animator: Animator) {
                // Both hints end at editTextExpandedBias, which with the defaults equals
                // HINT_EXPANDED_BIAS (0.5). The large hint's text is set back to the expanded
                // size.
                setViewScale(hintView, 1f, 1f)
                hintView.setTextSize(COMPLEX_UNIT_PX, expandedHintTextSize)
                setVerticalBias(hintView.id, editTextExpandedBias)
                setVerticalBias(hintSmallView.id, editTextExpandedBias)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        hintAnimator.duration = ColorResolver.resolveInteger(
            this.context,
            R.integer.customizable_input_text_hint_collapse_timing_milliseconds,
        ).toLong()
        hintAnimator.start()
    }

    // Generic ValueAnimator function that calls animatorFunction at each step with the viewId and animated value
    private fun animateValue(
        @IdRes viewId: Int,
        startValue: Float,
        endValue: Float,
        animatorFunction: (id: Int, animatedValue: Float) -> Unit,
    ): ValueAnimator {
        // The update listener casts animatedValue to Float, which holds because ofFloat is used.
        val animator = ValueAnimator.ofFloat(startValue, endValue)
        animator.addUpdateListener { animatedValueAnimator ->
            animatorFunction(viewId, animatedValueAnimator.animatedValue as Float)
        }
        return animator
    }

    protected fun setVerticalBias(@IdRes id: Int, verticalBias: Float) {
        // Each call clones the current constraints of the whole layout, changes one bias and
        // applies them again. A collapse or expand frame does this twice, once for each bias
        // animator.
        with(ConstraintSet()) {
            this.clone(this@BaseFormInputView)
            setVerticalBias(id, verticalBias)
            applyTo(this@BaseFormInputView)
        }
    }

    protected fun setViewScale(view: View, horizontalScale: Float, verticalScale: Float) {
        // The pivot is the top-left corner, so a shrinking hint stays anchored to its left and top
        // edges instead of its centre.
        view.pivotX = 0f
        view.pivotY = 0f
        view.scaleX = horizontalScale
        view.scaleY = verticalScale
    }

    open fun toggleBottomBarStatus(hasFocus: Boolean) {
        // The error state takes priority over focus: while not in FIELD, the divider uses
        // errorColor even when focused.
        val color = when {
            // if validation failed render divider as error
            isNotInErrorState() -> if (hasFocus) {
                focusedDividerColor
            } else {
                dividerColor
            }
            else -> errorColor
        }
        dividerView.setBackgroundColor(color)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach. Subscriptions added to disposable here are released by the clear
        // in onDetachedFromWindow.
        setupListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable.clear()
    }

    /**
     * Children are kept out of the shared container, so several instances whose children share ids
     * do not overwrite each other. Their states are stored in SavedState.childStates instead.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) = dispatchFreezeSelfOnly(container)

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) = dispatchThawSelfOnly(container)

    override fun onSaveInstanceState(): Parcelable? {
        // Returns null when the superclass gives no state, in which case nothing of this view is
        // saved.
        return super.onSaveInstanceState()?.let {
            SavedState(it).apply {
                fieldState = this@BaseFormInputView.state
                hintStatus = currentHintStatus
                childStates = SparseArray()
                for (i in 0 until childCount) {
                    getChildAt(i).saveHierarchyState(childStates as SparseArray<Parcelable>)
                }
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Assumes the parcelable is this class's SavedState. Children are restored first. The hint
        // status then replays the animation if it differs from the current one, and the field
        // state goes through setFieldState so applyStatusChange runs on a change.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        for (i in 0 until childCount) {
            getChildAt(i).restoreHierarchyState(savedState.childStates as SparseArray<Parcelable>)
        }
        savedState.hintStatus?.let(this::setHintStatus)
        savedState.fieldState?.let(this::setFieldState)
    }

    class SavedState : BaseSavedState {
        var fieldState: FieldState? = null
        var hintStatus: HintStatus? = null
        var childStates: SparseArray<Any>? = null

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.ClassLoaderCreator<SavedState> {
                // Uses ClassLoaderCreator so the supplied loader reaches readSparseArray for the
                // child states. The plain overload passes null.
                override fun createFromParcel(parcel: Parcel, loader: ClassLoader?) = SavedState(parcel, loader)

                override fun createFromParcel(parcel: Parcel) = createFromParcel(parcel, null)

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }

        constructor(parcel: Parcel, classLoader: ClassLoader?) : super(parcel) {
            // Reads must follow the order used by writeToParcel: field state, hint status, child
            // states. Inside each present value the int is treated as an ordinal, and a negative
            // one gives null.
            fieldState = parcel.readNullable<FieldState?> {
                val ordinal = parcel.readInt()
                if (ordinal >= 0) FieldState.values()[ordinal] else null
            }
            hintStatus = parcel.readNullable<HintStatus?> {
                val ordinal = parcel.readInt()
                if (ordinal >= 0) HintStatus.values()[ordinal] else null
            }
            childStates = parcel.readSparseArray(classLoader)
        }

        constructor(parcel: Parcelable) : super(parcel)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeNullable(fieldState) { fieldState -> out.writeEnum(fieldState) }
            out.writeNullable(hintStatus) { hintStatus -> out.writeEnum(hintStatus) }
            out.writeSparseArray(childStates)
        }
    }

    companion object {
        /**
         * With these defaults, the hint and input share the centre (0.5) when expanded. When
         * collapsed, the hint moves to 0.1 at 0.8 scale while the input drops to the bottom (1).
         */
        const val HINT_EXPANDED_BIAS = 0.5f
        const val HINT_COLLAPSED_BIAS = 0.1f
        const val TOGGLE_COLLAPSED_BIAS = 0.75f
        const val TOGGLE_EXPANDED_BIAS = 0.5f
        const val HINT_COLLAPSED_SCALE = 0.8f
        const val HINT_EXPANDED_SCALE = 0.95f
        const val EDIT_TEXT_EXPANDED_BIAS = 0.5f
        const val EDIT_TEXT_COLLAPSED_BIAS = 1f
    }
}
