/*
 * Runs a multi-step registration flow inside one activity. A navigation view model emits
 * destination names, and the observer in observeFlowState responds by swapping the fragment in the
 * container, changing the toolbar action, or starting another screen with request code 12, 13 or
 * 14. Those screens report back through onActivityResult, which stores a chosen address in the
 * address summary view model, finishes the activity, or passes a new destination back to the
 * navigation view model. The address summary view model holds the user details and address, which
 * are saved to and restored from the instance state bundle. onCreate must restore that state, set
 * the content view and attach observers before it asks for the first destination.
 */
package com.alrato.groceries.features.registration.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.RegistrationActivityBinding
import app.jalnetec.JalneTecResultRouter
import app.navigation.ActivityFinisher
import app.navigation3.AddressFormNavigator
import app.navigation3.HomeTabNavigator
import app.navigation3.LoginNavigator
import app.navigation3.RalteZoCardJoinNavigator
import app.navigation3.RalteZoCardLinkNavigator
import app.registration.createdaccount.CreatedAccountFragment
import createdaccount.CreatedAccountListener
import app.screen4.ScreenEvent
import app.userdetails.address.UserDetailsAddressFragment
import app.customer.addressmapping.toAddress
import app.customer.addressmapping.toUserDetails
import addresssummary.AddressSummaryState
import addresssummary.AddressSummaryViewModel
import addresssummary.AddressSummaryViewModelFactory
import app.content.AcknowledgmentsLoader
import app.util.KeyboardUtils
import app.onboarding4.FulfilmentCheckViewModel as RegistrationViewModel
import com.alrato.groceries.R
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import javax.inject.Inject
import kotlinx.coroutines.launch
import registration.account.RegistrationAccountDetailsFragment

class RegistrationActivity : RegistrationActivityBase(), RegistrationScreen,
    CreatedAccountListener {
    override val screenName: String
        get() = "RegistrationActivity"

    override fun inflateBinding(): RegistrationActivityBinding {
        return RegistrationActivityBinding.inflate(layoutInflater)
    }

    /**
     * Must be injected before registrationViewModel is first read, because the factory lambda
     * below passes this field to AddressSummaryViewModelFactory.
     */
    @Inject
    lateinit var viewModelAssistedFactory: AddressSummaryViewModel.AddressSummaryViewModelFactory
    private val navigationViewModel: RegistrationView by viewModels<RegistrationViewModel>()

    /**
     * Created on first use, which only happens when a result with request code 799 arrives.
     */
    private val navigator by lazy { JalneTecResultRouter(logger) }
    /**
     * Created on first access through the factory below, with user details shown and the address
     * marked as a registration address; the country list is read from the path in the
     * country_list_file_path string resource.
     */
    private val registrationViewModel: AddressSummaryState by viewModels<AddressSummaryViewModel> {
        AddressSummaryViewModelFactory(
            assistedFactory = viewModelAssistedFactory,
            displayUserDetails = true,
            isRegistrationAddress = true,
            countriesDataSource = AcknowledgmentsLoader(
                this,
                getString(R.string.country_list_file_path)
            )
        )
    }

    /**
     * Lateinit, so readIntentExtras must run before onCreate reads this field, or the read throws.
     */
    private lateinit var redirectTo: String
    private var isCaldeTiaFlow: Boolean = false

    /**
     * The card flow passed to the link and join screens, chosen from the is_scan_pay_go_flow
     * extra.
     */
    private val cardFlow: RalteZoCardFlow
        get() = if (isCaldeTiaFlow) RalteZoCardFlow.RegistrationCaldeTia else RalteZoCardFlow.Registration

    /**
     * Passed to the join screen as its post-join action: OPEN_GET_STARTED_FLOW only when
     * cardFlow.isRegistration() and navigationViewModel.shouldShowBack() both return true,
     * otherwise SHOW_SUCCESS_SCREEN.
     */
    private val successDestination: ScreenEvent
        get() = if (cardFlow.isRegistration() && navigationViewModel.shouldShowBack()) {
            ScreenEvent.OPEN_GET_STARTED_FLOW
        } else {
            ScreenEvent.SHOW_SUCCESS_SCREEN
        }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // An absent redirect_to extra defaults to user_details, while an extra that is present but
        // null becomes an empty string.
        redirectTo =
            if (intent.hasExtra("redirect_to")) {
                intent.getStringExtra("redirect_to").orEmpty()
            } else {
                "user_details"
            }
        isCaldeTiaFlow =
            intent.getBooleanExtra("is_scan_pay_go_flow", false)
    }

    private fun observeFlowState() {
        // Bound to this activity's lifecycle, so it must be registered only once; each emitted
        // pair holds a destination name and arguments, and only the login branch uses the
        // arguments.
        navigationViewModel.observeResults().observe(this) { (destination, arguments) ->
            KeyboardUtils.hideKeyboard(this)
            // Each known destination either replaces the fragment and sets the toolbar action, or
            // starts another screen: the address form uses code 12, card link and join use 13, and
            // login uses 14; an unknown name falls through to onBackPressed, which decides from
            // the current destination.
            when (destination) {
                "user_details" -> {
                    showAccountDetailsFragment()
                    setCloseNavigation()
                }

                "address_form" -> AddressFormNavigator(
                    activity = this,
                    addressRequestCode = 12,
                    address = registrationViewModel.address.value ?: Address(),
                    isEditAddress = false
                ).start()

                "link_card" -> {
                    // The save request combines the current address and user details; both the
                    // address and the user details passed on are mapped from its address, so both
                    // are null when it has none.
                    val saveRequest = navigationViewModel.buildSaveRequest(
                        address = registrationViewModel.address.value,
                        userDetails = registrationViewModel.userDetails.value
                    )
                    // Started with request code 13, so a RESULT_OK from this screen finishes the
                    // activity through handleCloseResult.
                    RalteZoCardLinkNavigator(
                        context = this,
                        requestCode = 13,
                        flow = cardFlow,
                        address = saveRequest.address?.toAddress(),
                        userDetails = saveRequest.address?.toUserDetails(),
                        hasContactAddress = saveRequest.hasContactAddress,
                    ).navigate()
                }

                "join_my_alrato" -> {
                    val saveRequest = navigationViewModel.buildSaveRequest(
                        address = registrationViewModel.address.value,
                        userDetails = registrationViewModel.userDetails.value
                    )
                    // Same as link_card, but it also passes successDestination so the join screen
                    // knows where to go after joining.
                    RalteZoCardJoinNavigator(
                        context = this,
                        requestCode = 13,
                        flow = cardFlow,
                        address = saveRequest.address?.toAddress(),
                        userDetails = saveRequest.address?.toUserDetails(),
                        hasContactAddress = saveRequest.hasContactAddress,
                        postCardJoinAction = successDestination
                    ).navigate()
                }

                "account_details" -> {
                    showRalteZoFragment()
                    // The back arrow returns to user_details instead of closing the flow.
                    setBackNavigation()
                }

                "account_created" -> {
                    showFlowFragment(isCaldeTiaFlow)
                    // From this point the close icon finishes with RESULT_OK, so the caller learns
                    // that an account was created.
                    setResultCloseNavigation()
                    navigationViewModel.onRetryRequested()
                }

                "home" -> HomeTabNavigator(this).navigate()

                "login" -> LoginNavigator(
                    activity = this,
                    true,
                    redirectToOnActivityResult = arguments,
                    isCaldeTiaFlow = isCaldeTiaFlow,
                    isOAuthEnabled = navigationViewModel.isEnabled(),
                    requestCode = 14
                ).navigate()

                else -> onBackPressed()
            }
        }

        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // drops below that state, so nothing is collected while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Keeps the address flow collected while the screen is started; values are ignored
                registrationViewModel.observeAddress().collect { }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on recreation: both values must be in the bundle, or requireNotNull throws
        // IllegalArgumentException and creation fails.
        if (savedInstanceState != null) {
            val userDetails = requireNotNull(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getParcelable("user_details", UserDetails::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState.getParcelable<UserDetails>("user_details")
                }
            )
            val address = requireNotNull(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getParcelable("address", Address::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState.getParcelable<Address>("address")
                }
            )
            // Restored before the observers attach and before navigateTo, so the first destination
            // already sees the saved user details and address.
            registrationViewModel.updateUserDetails(userDetails = userDetails)
            registrationViewModel.setAddress(address = address)
        }

        setContentView(binding.root)
        setTitleRegister()
        observeFlowState()

        // Starts the flow from the destination read from the intent, for example user_details when
        // no redirect_to extra was given; the observer attached above handles whatever the view
        // model emits.
        navigationViewModel.navigateTo(redirectTo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 12, 13 and 14 match those used in observeFlowState, and any other unlisted code
        // goes to the base class.
        when (requestCode) {
            12 -> handleAddressResult(resultCode, data)
            13 -> handleCloseResult(resultCode)
            14 -> handleRedirectResult(resultCode, data)
            // 799 is not started from this class. Its result is passed to the fragment tagged
            // "RalteZoSuccessFragment", which may be null if no such fragment is attached.
            799 -> handleSuccessResult(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleAddressResult(resultCode: Int, data: Intent?) {
        // A cancelled or failed address form leaves the current address unchanged.
        if (resultCode == Activity.RESULT_OK) {
            val address: Address? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getParcelableExtra("ADDRESS_EXTRA", Address::class.java)
            } else {
                @Suppress("DEPRECATION")
                data?.getParcelableExtra<Parcelable>("ADDRESS_EXTRA") as? Address
            }
            // A missing address becomes an empty Address() rather than null, so after RESULT_OK
            // the view model always holds a value.
            registrationViewModel.setAddress(
                address = address ?: Address()
            )
        }
    }

    private fun handleSuccessResult(resultCode: Int, data: Intent?) {
        val fragment = supportFragmentManager.findFragmentByTag("RalteZoSuccessFragment")
        navigator.routeResult(
            fragment = fragment,
            resultCode = resultCode,
            data = data
        )
    }

    private fun handleCloseResult(resultCode: Int) {
        // Only RESULT_OK finishes; any other result keeps the user on the current step.
        if (resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    private fun handleRedirectResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // The next destination comes from the redirect_to_on_result extra and falls back to an
            // empty string when data or the extra is missing.
            navigationViewModel.navigateTo(data?.getStringExtra("redirect_to_on_result").orEmpty())
        }
    }

    private fun navigateToUserDetails() {
        navigationViewModel.navigateTo("user_details")
    }

    private fun showFlowFragment(isCaldeTiaFlow: Boolean) {
        // replace removes whatever fragment the container held, and commit is asynchronous, so the
        // new fragment is attached on a later pass of the main thread.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, CreatedAccountFragment(isCaldeTiaFlow))
            .commit()
    }

    private fun showRalteZoFragment() {
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, RegistrationAccountDetailsFragment())
            .commit()
    }

    private fun setBackNavigation() {
        // Each of these setters replaces the toolbar's previous click listener, so the last
        // destination handled decides what the navigation icon does.
        with(binding.toolbar.toolbar) {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                navigateToUserDetails()
            }
        }
    }

    private fun setCloseNavigation() {
        with(binding.toolbar.toolbar) {
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener {
                showExitDialog()
            }
        }
    }

    private fun setResultCloseNavigation() {
        with(binding.toolbar.toolbar) {
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener {
                finishWithResult()
            }
        }
    }

    private fun setTitleRegister() {
        binding.toolbar.titleView.text = getString(R.string.register)
        // Close is the default toolbar action until a destination sets another one.
        setCloseNavigation()
    }

    private fun showAccountDetailsFragment() {
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, UserDetailsAddressFragment())
            .commit()
    }

    override fun onBackPressed() {
        // Reads the last destination the navigation view model emitted: account_details steps back
        // to user_details, account_created finishes with RESULT_OK, user_details exits, and
        // anything else, including no value yet, uses the default back behaviour.
        when (navigationViewModel.observeResults().value?.first) {
            "account_details" -> navigateToUserDetails()
            "account_created" -> finishWithResult()
            "user_details" -> showExitDialog()
            else -> super.onBackPressed()
        }
    }

    private fun showExitDialog() {
        KeyboardUtils.hideKeyboard(this)
        // Finishes without calling setResult, so the caller receives the default RESULT_CANCELED.
        ActivityFinisher(this).finishWithTransition()
    }

    private fun finishWithResult() {
        // Set before finishing so the result is delivered to the caller.
        setResult(Activity.RESULT_OK)
        ActivityFinisher(this).finishWithTransition()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the view model's current user details and address under the keys that onCreate
        // reads back on recreation.
        outState.putParcelable("user_details", registrationViewModel.userDetails.value)
        outState.putParcelable("address", registrationViewModel.address.value)
    }

    companion object
}
