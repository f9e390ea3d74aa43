/*
 * Renders the registration form for contact and address details and reacts to the view model's
 * one-shot navigation effects. ContactAddressRoute reads the view model state and sends every user
 * action through its dispatch. It turns each NavigationEffect into a snackbar, a bottom sheet, an
 * activity launch for picking an address, or a navigation callback. Local state holds the current
 * bottom sheet and the analytics screen, and back handling and page tracking both depend on that
 * state. ContactAddressScreen keeps no state of its own: it draws the model and passes
 * interactions back through onAction.
 */
package identity.registration.ui

import account.registration.AddressChange
import account.registration.UiEvent as ContactAddressAction
import account.registration.ContactAddressViewState
import account.registration.Confirm
import account.registration.CountryHandler
import account.registration.DismissAction
import account.registration.NavigateBack
import account.registration.NavigationEffect
import account.registration.Reset
import actionsheet.BottomSheet
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.BottomSheetConfig
import app.snackbar.SnackbarContentState
import app.snackbar.SnackbarDefaults
import app.snackbar.CustomSnackbarHostAnimated
import app.snackbar.rememberSnackbarContentState
import app.snackbar.helpers.collectAsEffect
import app.resources10.R
import app.ui.sheets.contactAddress as AddressDetails
import app.ui.sheets.ContactDetails
import app.ui.sheets.getConfirmExitBottomSheetContent
import app.ui.sheets.getSelectableItemsBottomSheet
import app.ui.sheets.getSelectableItemsBottomSheetWithCloseHandler
import app.typography.AlratoThemeAccess as AppThemeAccess
import app.ui.buttons.IconSize
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.identity.registration.domain.model.Address
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.utils.StringContent
import ui.shared.Toolbar
import kotlinx.coroutines.launch

/**
 * addressExtraKey must be the same key the add-address activity uses to put its result Address, or
 * returned addresses are never read.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactAddressRoute(
    closeWithFailure: () -> Unit,
    navigateToAddAddressScreen: (ActivityResultLauncher<Intent>, Address) -> Unit,
    navigateToQuaneTixScreen: () -> Unit,
    addressExtraKey: String,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: RegistrationViewModel2 = hiltViewModel()
) {

    val viewState by viewModel.state.collectAsStateWithLifecycle()
    val snackbarState: SnackbarContentState = rememberSnackbarContentState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val resources = context.resources
    // Holds the one bottom sheet this route can show; effects replace it, and the sheet writes
    // updates back into it.
    var bottomSheetConfig by remember {
        mutableStateOf(BottomSheetConfig())
    }
    // The analytics screen reported by the resume and sheet-change tracking below; it changes to a
    // sheet's screen when that sheet is opened.
    var screen by remember {
        mutableStateOf<FirebaseScreen>(FirebaseScreen.RegistrationUserDetails)
    }

    val onAction = viewModel::dispatch

    // System back closes an open sheet first; NavigateBack is dispatched only when no sheet is
    // visible.
    val backCallback: () -> Unit = {
        if (bottomSheetConfig.isVisible) {
            bottomSheetConfig = BottomSheetConfig(isVisible = false)
        } else {
            onAction(NavigateBack)
        }
    }

    // The sheet reports content changes, including hiding itself, through
    // onBottomSheetContentUpdated, so bottomSheetConfig stays the only source of truth.
    val renderBottomSheet = @Composable {
        BottomSheet(
            contentState = bottomSheetConfig,
            onBottomSheetContentUpdated = { bottomSheetConfig = it }
        )
    }

    if (bottomSheetConfig.isVisible) renderBottomSheet()

    BackHandler(onBack = backCallback)

    // Launcher handed to navigateToAddAddressScreen; any result code other than RESULT_OK is
    // ignored and state stays unchanged.
    val result = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        var currentAddress = viewState.address
        if (result.resultCode == Activity.RESULT_OK) {
            // API 33 and later use the typed getParcelableExtra; older versions read an untyped
            // Parcelable and use a safe cast, so a wrong type gives null.
            val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getParcelableExtra(addressExtraKey, Address::class.java)
            } else {
                result.data?.getParcelableExtra<Parcelable>(addressExtraKey) as? Address
            }
            // A missing or unreadable extra falls back to the current viewState.address, so
            // AddressChange is still dispatched with the unchanged address.
            currentAddress = address ?: viewState.address
            onAction(
                AddressChange(
                    currentAddress
                )
            )
        }
    }

    viewModel.effects.collectAsEffect { effect: NavigationEffect ->
        when (effect) {
            is NavigationEffect.RetryableError -> {
                // showSnackbar suspends, so it runs in the composition scope; the retry action is
                // set first so the snackbar's action button calls effect.onRetry.
                scope.launch {
                    val data = SnackbarDefaults.createSnackbarData(resources, effect.noNetwork)
                    snackbarState.updateAction(effect.onRetry)
                    snackbarState.showSnackbar(
                        message = data.message,
                        actionLabel = data.actionLabel
                    )
                }
            }
            is NavigationEffect.NavigateBackToSummary -> {
                // Opens the title picker, with screen set before the config so the sheet-change
                // effect below tracks the sheet's screen; closing the sheet without a choice
                // dispatches Reset.
                screen = FirebaseScreen.SelectTitleSheet
                bottomSheetConfig = getSelectableItemsBottomSheetWithCloseHandler(
                    selectableItems = viewState.titleSelectableItems,
                    onAction = onAction,
                    onCloseWithNoSelection = {
                        onAction(Reset)
                    }

                )
            }
            is NavigationEffect.NavigateNext -> {
                // Opens the country picker from the state's countrySelectableItems; a selection
                // goes straight to onAction.
                screen = FirebaseScreen.SelectCountrySheet
                bottomSheetConfig = getSelectableItemsBottomSheet(
                    selectableItems = viewState.countrySelectableItems,
                    onAction = onAction
                )
            }
            is NavigationEffect.NavigateClose -> {
                // Opens the exit confirmation; confirming records the exit event and then
                // dispatches DismissAction.
                screen = FirebaseScreen.RegistrationExitBottomSheet
                val config = getConfirmExitBottomSheetContent {
                    viewModel.trackExitRegistrationConfirmed()
                    onAction(DismissAction)
                }
                bottomSheetConfig = config
            }

            is NavigationEffect.NavigateToAddAddress -> {
                // Passes this route's launcher so the picked address comes back through the result
                // callback above.
                navigateToAddAddressScreen(result, effect.currentAddress)
            }

            is NavigationEffect.NavigateHome -> {
                // The account status event is recorded before leaving for the next screen.
                viewModel.trackAccountStatusUpdate()
                navigateToQuaneTixScreen()
            }

            is NavigationEffect.Empty -> closeWithFailure()
        }
    }

    // On each resume, including a return from the add-address activity, the screen currently in
    // screen is reported again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { trackPageHit(screen) }
    // While a sheet is open its screen is tracked; once closed, tracking returns to the details screen.
    LaunchedEffect(bottomSheetConfig) {
        if (!bottomSheetConfig.isVisible) {
            // LaunchedEffect restarts whenever bottomSheetConfig changes. For example, when the
            // title sheet hides, screen is SelectTitleSheet, so it is reset to
            // RegistrationUserDetails and reported once. If screen is already
            // RegistrationUserDetails, the effect returns early so the same hit is not sent twice.
            if (screen == FirebaseScreen.RegistrationUserDetails) return@LaunchedEffect
            screen = FirebaseScreen.RegistrationUserDetails
        }
        trackPageHit(screen)
    }

    // The screen only gets the state, the snackbar state and the dispatch function; sheets are
    // drawn by the route.
    ContactAddressScreen(model = viewState, snackbarState = snackbarState, onAction = onAction)

}

@Composable
private fun ContactAddressScreen(
    model: ContactAddressViewState,
    onAction: (ContactAddressAction<CountryHandler>) -> Unit,
    snackbarState: SnackbarContentState,
) {
    // The toolbar close icon dispatches NavigateBack directly, and its padding takes only the top
    // and horizontal system bar insets.
    Scaffold(modifier = Modifier
        .fillMaxSize(),
        topBar = {
            Toolbar(
                content = StringContent.Resources(R.string.registration_toolbar_title),
                navigationIconRes = R.drawable.ic_close,
                navigationIconDescriptionRes = R.string.acc_navigate_up,
                navigationAction = { onAction(NavigateBack) },
                padding = WindowInsets.systemBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
                elevationRes = R.dimen.default_toolbar_elevation
            )
        },
        snackbarHost = {
            CustomSnackbarHostAnimated(
                hostState = snackbarState.snackbarHostState,
                onClick = snackbarState.action,
            )
        },
        containerColor = AppThemeAccess.colors.background
    ) { insetPadding ->
        val verticalSpacing = 16.dp
        // Scaffold padding is applied before verticalScroll, so the scrolling area stays clear of
        // the bars and the form stays reachable on short screens.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(insetPadding)
                .verticalScroll(rememberScrollState())
        ) {
            ElevatedCard(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 24.dp),
                shape = RectangleShape,
                colors = CardDefaults.elevatedCardColors(containerColor = AppThemeAccess.colors.surface)
            ) {

                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp)
                ) {
                    // The address's country is also passed to the contact details section along
                    // with the title, names and contact number and their validation results.
                    ContactDetails(
                        model.title.name,
                        model.titleValidationResult,
                        model.firstName,
                        model.firstNameValidationResult,
                        model.lastName,
                        model.lastNameValidationResult,
                        model.contactNumber,
                        model.contactNumberValidationResult,
                        model.address.country,
                        onAction = onAction
                    )
                    Spacer(modifier = Modifier.height(verticalSpacing))
                    // The address section shows the model's address with its verification result
                    // and sends its actions through onAction.
                    AddressDetails(model.address, model.addressVerificationResult, onAction = onAction)
                    Spacer(modifier = Modifier.height(verticalSpacing))
                    // Confirm is dispatched on click; whether the button can be pressed comes from
                    // model.nextButtonState.
                    NextButton(state = model.nextButtonState, onClick = { onAction(Confirm) })
                }
            }
        }
    }
}

@Composable
private fun NextButton(state: AlratoButtonState, onClick: () -> Unit) {
    PrimaryButtonRes(
        text = R.string.registration_next_button,
        modifier = Modifier.fillMaxWidth(),
        state = state,
        iconSize = IconSize.Large(),
        onClick = onClick,
    )

}
