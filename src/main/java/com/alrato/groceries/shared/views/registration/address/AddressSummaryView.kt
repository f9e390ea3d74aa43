/*
 * A deprecated composite view that inflates an address summary layout with two view stubs, one for
 * a secondary address and one for a UK address, and routes their clicks to an
 * AddressClickListener. The manual-entry label comes from the styleable attribute or
 * setAddressCtaLabel and is applied to whichever stub has inflated. Click subscriptions share one
 * CompositeDisposable. They are made on attach and on stub inflation, and cleared on detach. The
 * listener must be set before those moments, because each binding method returns early without it.
 */
package com.alrato.groceries.shared.views.registration.address

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.alrato.groceries.R
import com.alrato.groceries.databinding.AddressSummaryBinding
import com.alrato.groceries.databinding.SecondaryAddressBinding
import com.alrato.groceries.databinding.UkAddressBinding
import com.alrato.groceries.presentation.registration.address.viewmodel.AddressViewModel
import common.ui.extensions.view.click.rx.subscribeToClicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

@Deprecated("Use Address View instead for updated UI and behaviour.")
class AddressSummaryView : ConstraintLayout {

    lateinit var binding: AddressSummaryBinding
    /**
     * These stay null until the matching stub inflates, so every use goes through a safe call.
     */
    private var ukBinding: UkAddressBinding? = null
    private var secondaryBinding: SecondaryAddressBinding? = null
    private lateinit var clickListener: AddressClickListener
    private val disposables = CompositeDisposable()

    /**
     * The stub inflate listeners read this, so a label set before inflation still reaches the
     * inflated button.
     */
    private var addressCtaLabel = R.string.enter_address_manually_cta

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initializeView(context, attrs, defStyleAttr, 0)
    }

    private fun bindClicks() {
        // Returning here leaves the buttons unbound until a later attach or stub inflation finds a
        // listener.
        if (!::clickListener.isInitialized) return

        binding.addressEdit.subscribeToClicks {
            clickListener.onEditAddressClicked()
        }.addTo(disposables)
        binding.selectADifferentAddress.subscribeToClicks {
            clickListener.onSelectDifferentAddressClicked()
        }.addTo(disposables)
    }

    private fun bindSecondaryClicks() {
        if (!::clickListener.isInitialized) return
        secondaryBinding?.addAddressManually?.subscribeToClicks { clickListener.onAddAddressManuallyClicked() }
            ?.addTo(disposables)
    }

    private fun bindUkClicks() {
        if (!::clickListener.isInitialized) return
        ukBinding?.run {
            addUkAddressManuallyIcon.subscribeToClicks { clickListener.onAddAddressManuallyClicked() }
                .addTo(disposables)
            addUkAddressManually.subscribeToClicks { clickListener.onAddAddressManuallyClicked() }
                .addTo(disposables)
        }
    }

    private fun observeSecondaryStub() {
        // viewStub is null once the stub has inflated, and in that case no inflate listener is
        // set.
        binding.secondaryAddressStub.viewStub?.setOnInflateListener { _, inflated ->
            secondaryBinding = DataBindingUtil.bind<SecondaryAddressBinding>(inflated)
            secondaryBinding?.addAddressManually?.setText(addressCtaLabel)
            bindSecondaryClicks()
        }
    }

    private fun observeUkStub() {
        binding.ukAddressStub.viewStub?.setOnInflateListener { _, inflated ->
            ukBinding = DataBindingUtil.bind<UkAddressBinding>(inflated)
            ukBinding?.addUkAddressManually?.setText(addressCtaLabel)
            bindUkClicks()
        }
    }

    private fun initializeView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        // Styled attributes are read only when some style source exists; otherwise the default
        // label stays.
        if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.AddressSummaryView,
                defStyleAttr,
                defStyleRes
            )
            // Index 0 is the first attribute of the AddressSummaryView styleable. If it is absent,
            // the default label is kept.
            addressCtaLabel = ta.getResourceId(
                0,
                R.string.enter_address_manually_cta
            )
            ta.recycle()
        }
        // Inflation must come before the stub observers, because they reach the stubs through
        // binding.
        binding = AddressSummaryBinding.inflate(LayoutInflater.from(context), this, true)
        observeSecondaryStub()
        observeUkStub()
    }

    fun setLifecycleOwnerAndListener(
        lifecycleOwner: LifecycleOwner,
        listener: AddressClickListener
    ) {
        // Data binding needs a lifecycle owner to observe LiveData values set on the binding.
        binding.setLifecycleOwner(lifecycleOwner)
        clickListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Edit, select-address and manual-address clicks are bound again on every attach, after
        // detach has called clear() on the same disposables.
        bindClicks()
        bindSecondaryClicks()
        bindUkClicks()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() disposes every click subscription but keeps the container usable, and the
        // rebinding on the next attach depends on that.
        disposables.clear()
    }

    /**
     * This updates buttons that have already inflated. Stubs inflated later pick up the stored
     * label in their inflate listeners.
     */
    fun setAddressCtaLabel(@StringRes label: Int) {
        addressCtaLabel = label
        secondaryBinding?.addAddressManually?.setText(addressCtaLabel)
        ukBinding?.addUkAddressManually?.setText(addressCtaLabel)
    }

    fun setAddressViewModel(addressViewModel: AddressViewModel) {
        binding.setAddressViewModel(addressViewModel)
    }
}
