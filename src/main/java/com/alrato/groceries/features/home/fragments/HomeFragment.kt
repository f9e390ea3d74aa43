package com.alrato.groceries.features.home.fragments

import alerts.showAlertFlow
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alrato.sdk.services.branch.model.Branch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import lifecycle.AppLifecycleEvents

class HomeFragment : AlratoMainMenuFragment() {

    /**
     * These view models are shared with the activity. The controller below belongs to this
     * fragment only.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    private val branchViewModel: BranchViewModel by activityViewModels()
    private val basketViewModel: BasketViewModel by activityViewModels()
    private val homeController: HomeController by viewModels<HomeControllerViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        startJobs()
        observeAppStart()
    }

    private fun startJobs() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view stops and relaunched when it starts again.
            // This keeps prompts from being shown while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Booleans are compared, so switching between two branches does not reload.
                    // Only going from no branch to a branch, or back, does. Each restart begins a
                    // fresh collection, so the first value after a restart always reloads.
                    branchSelected(branchViewModel.branch)
                        .distinctUntilChanged()
                        .collect { viewModel.actions.reloadHome() }
                }
                launch {
                    viewModel.state
                        .mapNotNull { it?.messageToDisplay }
                        .distinctUntilChanged()
                        .collect { nortaBex: PromptSpec ->
                            viewModel.permissionsHandler = null
                            PromptDialogFragment(nortaBex).show(
                                childFragmentManager,
                                BOOK_SLOT_MESSAGE_POPUP_KEY
                            )
                        }
                }
                launch {
                    viewModel.state
                        .mapNotNull { it?.prideTroToShow }
                        .distinctUntilChanged()
                        .collect { prompt ->
                            PromptDialogFragment(prompt).show(
                                childFragmentManager,
                                CUSTOMER_PROMPT_KEY
                            )
                        }
                }
            }
        }
    }

    /**
     * Emits whether a branch is currently set.
     */
    private fun branchSelected(branches: Flow<Branch?>): Flow<Boolean> =
        branches.map { it != null }

    /**
     * Refreshes the home content whenever the app comes back to the foreground.
     */
    private fun observeAppStart() {
        // This is not tied to repeatOnLifecycle, so it keeps collecting while the view is stopped,
        // until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            AppLifecycleEvents.events
                .filter { it == Lifecycle.Event.ON_START }
                .collect {
                    // Staleness is checked before onAppStarted runs.
                    if (homeController.isStale()) {
                        homeController.refresh(true, true)
                    }
                    homeController.onAppStarted()
                }
        }
    }

    /**
     * Builds the action that shows the alert flow for [message] in this scope.
     */
    fun CoroutineScope.alertAction(message: String): () -> Unit = {
        launch {
            // The loader is identified by its name and ordinal.
            val loader = LoaderType.FULLSCREEN_LOADING
            showAlertFlow(
                childFragmentManager,
                errorHandler,
                dialogNavigator,
                message,
                alertActionAsFlow,
                homeController,
                loader.toString() to loader.ordinal
            )
        }
    }
}
