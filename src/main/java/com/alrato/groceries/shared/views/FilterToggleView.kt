/*
 * Implements a two-button toggle that filters between all items and items on offer. Styled
 * attributes supply the backgrounds, text colours and labels. setViewState repaints both buttons
 * and the container for DISABLED, FILTER_ALL or FILTER_OFFERS. Click subscriptions switch the
 * state and then notify the Listener. Subscriptions are cleared on detach and rebound on attach,
 * and the view starts in DISABLED.
 */
package com.alrato.groceries.shared.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import clickevents.clicks
import colors.resolve
import databinding.FilterToggleBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import rxextensions.throttleFirst
import styleable.StyleableAttrs
import textformat.TextFormatter

class FilterToggleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set in initView before the first setViewState call, which reads it.
     */
    private lateinit var binding: FilterToggleBinding

    @DrawableRes
    private var defaultBackgroundRes: Int = 0

    /**
     * The colour fields hold resource ids that context.resolve turns into colours at paint time.
     */
    @AttrRes
    private var activeTextColor: Int = 0

    @AttrRes
    private var disabledTextColor: Int = 0

    @DrawableRes
    private var disabledBackgroundRes: Int = 0

    @DrawableRes
    private var allBackgroundRes: Int = 0

    @AttrRes
    private var allTextColor: Int = 0

    @DrawableRes
    private var offersBackgroundRes: Int = 0

    @AttrRes
    private var offersTextColor: Int = 0

    @StringRes
    private var primaryButtonTextRes: Int = 0

    @StringRes
    private var secondaryButtonText: Int = 0

    private val disposables = CompositeDisposable()
    private var listener: Listener? = null
    /**
     * Null until the first setViewState call. Because it starts as null, the DISABLED call in
     * initView paints instead of returning early.
     */
    private var viewState: ViewState? = null

    interface Listener {

        fun onAllClicked()

        fun onOffersClicked()

    }

    enum class ViewState {

        DISABLED,

        FILTER_ALL,

        FILTER_OFFERS

    }

    init {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int = 0
    ) {

        // Without attrs or a style, no attribute is read and every id keeps 0.
        if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
            val ta = context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.FilterToggleView,
                defStyleAttr,
                defStyleRes
            )

            // The indexes follow the FilterToggleView styleable array, not the order in which the
            // fields are declared. For example, the disabled background is index 0.
            defaultBackgroundRes = ta.getResourceId(8, 0)
            activeTextColor = ta.getResourceId(9, 0)
            disabledTextColor = ta.getResourceId(1, 0)
            disabledBackgroundRes = ta.getResourceId(0, 0)
            allBackgroundRes = ta.getResourceId(4, 0)
            allTextColor = ta.getResourceId(5, 0)
            offersBackgroundRes = ta.getResourceId(6, 0)
            offersTextColor = ta.getResourceId(7, 0)
            primaryButtonTextRes = ta.getResourceId(2, 0)
            secondaryButtonText = ta.getResourceId(3, 0)

            ta.recycle()
        }

        // Attaches the inflated layout to this view, so both buttons become its children.
        binding =  FilterToggleBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundResource(defaultBackgroundRes)
        binding.filterAll.text = resources.getString(primaryButtonTextRes)
        binding.filterAllOnOffer.text = TextFormatter.format(resources.getString(secondaryButtonText), context)
        // Forces the first paint to be the disabled look, whatever the attributes say.
        setViewState(ViewState.DISABLED)

        bindClicks()
    }

    fun setViewState(viewState: ViewState) {
        // A repeated state is ignored. Tapping the already active button repaints nothing, but the
        // click handler still calls the listener.
        if (this.viewState == viewState) {
            return
        }
        this.viewState = viewState

        // In each enabled state the chosen button gets its own colour and background. The other
        // button gets activeTextColor and no background.
        when (viewState) {
            ViewState.FILTER_ALL -> {
                setBackgroundResource(defaultBackgroundRes)
                binding.filterAll.setTextColor(context.resolve(allTextColor))
                binding.filterAll.setBackgroundResource(allBackgroundRes)
                binding.filterAllOnOffer.setTextColor(context.resolve(activeTextColor))
                binding.filterAllOnOffer.setBackgroundResource(0)
            }
            ViewState.FILTER_OFFERS -> {
                setBackgroundResource(defaultBackgroundRes)
                binding.filterAllOnOffer.setTextColor(context.resolve(offersTextColor))
                binding.filterAllOnOffer.setBackgroundResource(offersBackgroundRes)
                binding.filterAll.setTextColor(context.resolve(activeTextColor))
                binding.filterAll.setBackgroundResource(0)
            }
            else -> {
                // DISABLED also swaps the container background and paints both buttons in the
                // disabled colour.
                setBackgroundResource(disabledBackgroundRes)
                binding.filterAllOnOffer.setTextColor(context.resolve(disabledTextColor))
                binding.filterAllOnOffer.setBackgroundResource(0)
                binding.filterAll.setTextColor(context.resolve(disabledTextColor))
                binding.filterAll.setBackgroundResource(0)
            }
        }
    }

    /**
     * throttleFirst drops rapid repeat taps. The state is set before the listener runs, so the
     * listener sees the new look already painted.
     */
    fun bindClicks() {
        binding.filterAll.clicks()
            .throttleFirst()
            .subscribe {
                setViewState(ViewState.FILTER_ALL)
                listener?.onAllClicked()
            }
            .addTo(disposables)
        binding.filterAllOnOffer.clicks()
            .throttleFirst()
            .subscribe {
                setViewState(ViewState.FILTER_OFFERS)
                listener?.onOffersClicked()
            }
            .addTo(disposables)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing first stops the subscriptions made in initView from being doubled when the view
        // is attached.
        disposables.clear()
        bindClicks()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops click handling while detached; onAttachedToWindow subscribes again.
        disposables.clear()
    }

    /**
     * Only one listener is kept, and a later call replaces it. Clicks made before any call still
     * change the state.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
