/*
 * Shows the app's acknowledged software libraries in a vertical list and opens a library's link
 * when it is tapped. setupLayout pads the root for the status bar, sets the toolbar title and back
 * arrow, and installs the adapter, layout manager and divider. setupUiBindings then collects the
 * view model's library flow into that adapter while the view is started. Taps come back through
 * the adapter's callback to onItemClick, which passes the link and the logger to
 * ActivityLinkCommand.
 */
package com.alrato.groceries.features.about.fragments

import app.about.ui.LibraryAdapter
import app.decoration.MarginDividerDecoration as LibraryItemDecoration
import app.databinding.SoftwareAcknowledgementsFragmentBinding
import app.extensions2.viewLifecycleScope
import app.snackbar.helpers.applyStatusBarPadding
import app.navigation4.ActivityLinkCommand
import features.about.SoftwareAcknowledgementsViewModel
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import kotlinx.coroutines.launch

class SoftwareAcknowledgementsFragment :
    HiltSoftwareAcknowledgementsFragment<SoftwareAcknowledgementsFragmentBinding>() {

    override val screenName: FirebaseScreen = FirebaseScreen.SoftwareAcknowledgments
    override val logTag: String = "SoftwareAcknowledgementsFragment"
    override fun setupBinding(): SoftwareAcknowledgementsFragmentBinding = SoftwareAcknowledgementsFragmentBinding.inflate(layoutInflater)
    /**
     * Scoped to this fragment, so the view model outlives configuration changes but not the
     * fragment itself.
     */
    private val viewModel by viewModels<SoftwareAcknowledgementsViewModel>()

    override fun setupLayout(savedInstanceState: android.os.Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupToolbar()
        setupRecyclerView()
    }

    override fun setupUiBindings() {
        // Feeds the library list to the adapter while the view is at least started.
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.libraries.collect {
                    getAdapter().setItems(it)
                }
            }
        }
    }

    private fun getAdapter(): LibraryAdapter {
        // The cast only holds once setupRecyclerView has installed a LibraryAdapter. Before that,
        // or if the adapter is replaced, it throws.
        return binding.recyclerView.getAdapter() as LibraryAdapter
    }

    private fun setupInsets() {
        val rootLayout: View = binding.getRoot()
        rootLayout.applyStatusBarPadding()
    }

    private fun setupToolbar() {
        binding.toolbarBinding.titleView.text = getString(R.string.about_software_acknowledgements)
        binding.toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // The toolbar arrow goes through the same dispatcher as system back, so any registered
        // back callbacks handle it first.
        binding.toolbarBinding.toolbar.setNavigationOnClickListener { view -> this.onBackClicked(view) }
    }

    private fun onBackClicked(view: View?) {
        this.onBackPressedDispatcher.onBackPressed()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = LibraryAdapter(::onItemClick)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        // The divider is vertical to match the layout manager's orientation, so it is drawn
        // between the stacked rows.
        binding.recyclerView.addItemDecoration(
            LibraryItemDecoration(
                binding.recyclerView.context,
                LinearLayoutManager.VERTICAL
            )
        )
    }

    private fun onItemClick(link: String) {
        // requireContext throws if the fragment is detached. Clicks only arrive while its view is
        // shown.
        ActivityLinkCommand(requireContext(), link, logger).open()
    }
}
