/*
 * Shows one of two account screens in a single fragment container, picked by the
 * ACCOUNT_DETAILS_SCREEN_EXTRA string extra. On first creation, onCreate reads the extra, builds
 * the fragment and its tag, and commits the pair into the container. When the activity is
 * recreated, the fragment manager restores the fragment instead. The activity also handles a
 * result for request code 645 by showing a ResultDialog.
 */
package com.alrato.groceries.features.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.alrato.groceries.R
import com.alrato.groceries.features.account.changepassword.fragments.ChangePasswordFragment
import com.alrato.groceries.features.myaccount.fragments.model.UiCustomerDetails
import databinding.AccountDetailsBinding
import dialogs.ResultDialog
import editcontactdetails.EditContactDetailsFragment
import preconditions.checkNotNull

class AccountDetailsActivity : BaseAccountActivity<AccountDetailsBinding>() {

    /**
     * These keys and values are what callers put into the launching Intent to choose and fill the
     * screen.
     */
    companion object {
        const val ACCOUNT_DETAILS_SCREEN_EXTRA = "ACCOUNT_DETAILS_SCREEN_EXTRA"
        const val EMAIL_ADDRESS_EXTRA = "EMAIL_ADDRESS_EXTRA"
        const val EDIT_CONTACT_DETAILS = "EDIT_CONTACT_DETAILS"
        const val CHANGE_PASSWORD = "CHANGE_PASSWORD"
    }

    override fun getScreenName() = "AccountDetailsActivity"

    override fun onLogoutRequested(showLoginScreen: Boolean, logoutMessage: String) {
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 645 with RESULT_OK shows the dialog; every other code or result is passed
        // to the superclass.
        if (requestCode == 645 && resultCode == Activity.RESULT_OK) {
            ResultDialog(this).show()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // The bundle is null only on first creation, so the fragment is never added a second time
        // on top of a restored one.
        if (savedInstanceState == null) {
            openInitialScreen()
        }
    }

    override fun inflateBinding() = AccountDetailsBinding.inflate(layoutInflater)

    private fun openInitialScreen() {
        val screenToOpen = getScreenToOpen()
        val (fragment, tag) = createScreenFragment(screenToOpen)
        supportFragmentManager.commit {
            c(R.id.account_details_fragment_container, fragment, tag)
            setReorderingAllowed(true)
        }
    }

    /**
     * The extra must match one of the two constants exactly. For example, "CHANGE_PASSWORD" gives
     * the password screen, while any other string throws IllegalArgumentException.
     */
    private fun createScreenFragment(screenToOpen: String): Pair<Fragment, String> =
        when (screenToOpen) {
            EDIT_CONTACT_DETAILS -> createEditContactDetailsScreen()
            CHANGE_PASSWORD -> createChangePasswordScreen()
            else -> throw IllegalArgumentException("💥 Unknown account details screen! 💥")
        }

    /**
     * The check on the nullable extra has to pass before it can be returned as a non-null String.
     */
    private fun getScreenToOpen(): String {
        val screenToOpen = intent.getStringExtra(ACCOUNT_DETAILS_SCREEN_EXTRA)
        screenToOpen.checkNotNull {
            "💥 AccountDetailsActivity needs to know which Fragment to show! 💥"
        }
        return screenToOpen
    }

    /**
     * A missing email extra becomes an empty string rather than stopping the screen.
     */
    private fun createChangePasswordScreen(): Pair<Fragment, String> =
        ChangePasswordFragment(
            email = intent.getStringExtra(EMAIL_ADDRESS_EXTRA) ?: ""
        ) to "ChangePasswordFragment"

    /**
     * The customer details are read from "contact_details_key" and passed on to the fragment under
     * the same key. The fragment therefore gets them through its arguments bundle, which is kept
     * across recreation.
     */
    private fun createEditContactDetailsScreen(): Pair<Fragment, String> {
        val initialArguments = intent.getParcelableExtra<UiCustomerDetails>("contact_details_key")
        checkNotNull(initialArguments) { "💥 Cannot open EditContactDetailsFragment without the initial customer details! 💥" }

        val fragmentName = "EditContactDetailsFragment"
        val fragmentArguments = bundleOf("contact_details_key" to initialArguments)
        val fragment = EditContactDetailsFragment().apply {
            arguments = fragmentArguments
        }
        return fragment to fragmentName
    }

}
