/*
 * Hosts a Compose screen for turning notifications on or off, and sends each event from it through
 * onUiEvent to the view model, the system permission request or the app settings page. When the
 * layout is set up, it renders the view model's state and seeds that state with whether the device
 * currently allows notifications. Two result launchers are registered when the fragment is built:
 * a permission result updates the view model, and returning from settings re-reads the device
 * flag. The analytics screen reported depends on whether the permission is already held.
 */
package com.alrato.groceries.features.allownotifications.fragments

import allownotifications.AllowNotificationsScreen
import allownotifications.AllowNotificationsViewModel
import allownotifications.BaseFragment
import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation3.AppSettingsNavigator
import app.databinding.common.ComposeViewBinding
import app.extensions2.isAtLeastTiramisu
import com.alrato.analytics.firebase.models.FirebaseScreen
import dagger.hilt.android.AndroidEntryPoint
import app.ui.NotificationChannelChecker
import javax.inject.Inject
import app.android.requestPermissionWithRationale
import theme.AppTheme
import notifications.permission.AllowNotificationsEvent as AllowNotificationsUiEvent
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed

/**
 * This fragment contains content which will be displayed in "AllowNotifications Screen."
 */
@AndroidEntryPoint
class AllowNotificationsFragment : BaseFragment<ComposeViewBinding>() {

    @Inject
    lateinit var deviceSettingsManager: NotificationChannelChecker

    private val viewModel: AllowNotificationsViewModel by viewModels()

    override val logTag: String
        get() = "AllowNotificationsFragment"

    override val screenName: FirebaseScreen.AllowNotifications
        get() = FirebaseScreen.AllowNotifications

    /**
     * Chooses the analytics screen from the current state: with permission held the user is on the
     * disable path, otherwise on the enable path. Retry, settings and bottom-sheet tracking all
     * use this value.
     */
    private val screen: FirebaseScreen
        get() {
            return if (viewModel.getUiState().value.hasPermission) {
                FirebaseScreen.DisableNotifications
            } else {
                FirebaseScreen.EnableNotifications
            }
        }

    /**
     * Set as a property initializer so registration happens before the fragment starts, as the
     * activity result API requires.
     */
    private val permissionResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isAllowed -> onPermissionResult(isAllowed) }

    /**
     * The settings page's result data is ignored; on return the enabled flag is read again from
     * the device, because the user may have changed it there.
     */
    private val settingsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { refreshNotificationsEnabled() }

    /**
     * Goes through onUiEvent so a sheet opened from code gets the same page-hit tracking and state
     * update as one opened from the UI.
     */
    private fun showBottomSheet() {
        val event = AllowNotificationsUiEvent.HandleBottomSheet(
            show = true
        )
        onUiEvent(event = event)
    }

    private fun onUiEvent(event: AllowNotificationsUiEvent) {
        when (event) {
            is AllowNotificationsUiEvent.DismissEvent -> dismissScreen()

            is AllowNotificationsUiEvent.RetryEvent -> handleRetryEvent()

            is AllowNotificationsUiEvent.HandleBottomSheet ->
                handleBottomSheet(event)

            is AllowNotificationsUiEvent.ContinueEvent -> openAppSettings()

            is AllowNotificationsUiEvent.PermissionToggle -> handleChangePermissionEvent(event.isEnabling)
        }
    }

    private fun dismissScreen() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun handleRetryEvent() {
        viewModel.onCancelled(screen = screen)
    }

    private fun handleBottomSheet(event: AllowNotificationsUiEvent.HandleBottomSheet) {
        // Showing the sheet tracks the enable or disable screen; hiding it tracks the base screen
        // again.
        trackPageHit(if (event.show) screen else screenName)
        viewModel.updateShowDialog(event.show)
    }

    private fun openAppSettings() {
        viewModel.onSettingsOpened(screen = screen)
        val settingsNavigator = AppSettingsNavigator(
            context = requireActivity(),
            launcher = settingsResultLauncher
        )
        settingsNavigator.openSettings()
    }

    private fun handleChangePermissionEvent(editStatus: Boolean) {
        viewModel.logAllowNotificationsToggle(editStatus)

        when {
            // Only enabling, when isAtLeastTiramisu() is true, takes the runtime permission path;
            // disabling, or enabling otherwise, shows the bottom sheet.
            isAtLeastTiramisu() && editStatus -> handleAndroid13Permission()
            else -> showBottomSheet()
        }
    }

    private fun handleAndroid13Permission() {
        // A granted permission can still leave notifications off at the device level, so the
        // checker decides between marking them enabled and showing the sheet. The rationale case
        // also shows the sheet instead of asking again.
        requireActivity().requestPermissionWithRationale(
            permission = Manifest.permission.POST_NOTIFICATIONS,
            onPermissionGranted =
            {
                if (deviceSettingsManager.areNotificationsEnabled())
                    { viewModel.updateNotificationsEnabled(enabled = true) }
                else
                    { showBottomSheet() }
            },
            onShowRationale =
            { showBottomSheet() },
            onAskPermission =
            { permissionResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
        )
    }

    /**
     * Logs the toggle outcome and stores it, so a denial sets enabled to false.
     */
    private fun onPermissionResult(status: Boolean) {
        viewModel.onNotificationToggled(isEnabling = status)
        viewModel.updateNotificationsEnabled(enabled = status)
    }

    private fun refreshNotificationsEnabled() {
        viewModel.updateNotificationsEnabled(
            enabled = deviceSettingsManager.areNotificationsEnabled()
        )
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()

        binding.composeView.apply {
            setDisposeOnLifecycleDestroyed()
            setContent {
                val uiState by viewModel.getUiState().collectAsStateWithLifecycle()

                AppTheme {
                    AllowNotificationsScreen(
                        viewState = uiState,
                        onUiEvent = ::onUiEvent
                    )
                }
            }
        }

        // Seeds the state with the device's current setting so the toggle starts out matching it.
        viewModel.updateNotificationsEnabled(
            enabled = deviceSettingsManager.areNotificationsEnabled()
        )
    }

    override fun setupBinding(): ComposeViewBinding = ComposeViewBinding.inflate(layoutInflater)

    companion object
}
