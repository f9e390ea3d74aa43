/*
 * Hosts the voucher wallet screen and acts as VoucherWalletHost for its fragment. It inflates its
 * layout, hands its Hilt view model to the base class through provideViewModel, and places one
 * VoucherWalletFragment in the fragment container on first creation.
 */
package com.alrato.groceries.features.voucherwallet.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import com.alrato.groceries.R
import com.alrato.groceries.databinding.VoucherWalletBinding
import com.alrato.groceries.features.voucherwallet.activities.viewmodels.VoucherWalletViewModel
import com.alrato.groceries.presentation.voucherwallet.fragment.VoucherWalletFragment
import com.alrato.groceries.presentation.voucherwallet.fragment.VoucherWalletHost
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VoucherWalletActivity : BaseVoucherWalletActivity(), VoucherWalletHost {

    private val viewModel by viewModels<VoucherWalletViewModel>()

    override fun provideViewModel(): VoucherWalletViewModel = viewModel

    override fun inflateBinding(): VoucherWalletBinding = VoucherWalletBinding.inflate(layoutInflater)

    override val screenName: String
        get() = "VoucherWalletActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Adds the fragment only on first creation; after recreation the FragmentManager restores
        // the existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) showWalletFragment()
    }

    private fun showWalletFragment() {
        supportFragmentManager.commit {
            // The tag lets the fragment be looked up later with findFragmentByTag.
            add(R.id.fragment_container, VoucherWalletFragment(), "VoucherWalletFragment")
            // Lets the FragmentManager reorder and optimise the operations in this transaction.
            setReorderingAllowed(true)
        }
    }

    companion object
}
