/*
 * Reads an item id and a BottomSheetConfig from the fragment arguments when attached, then shows
 * the config's items in a RecyclerView with three divider decorations. The adapter sends each
 * click to the inner ClickListener. The listener hands each action to a publish method, which
 * calls j2() and then stores a BottomSheetResult under the key "ACTION_BOTTOM_SHEET_RESULT". The
 * result pairs the clicked action with the attached id, so the caller can tell which item the
 * sheet was opened for.
 */
package com.alrato.caldetia.shared.bottomsheets.actionbottomsheet.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alrato.caldetia.DimenRes
import com.alrato.caldetia.DrawableRes
import com.alrato.caldetia.databinding.BottomSheetBinding
import com.alrato.caldetia.ui.bottomsheet.action.adapter.ActionItemDiffer
import com.alrato.caldetia.ui.bottomsheet.action.adapter.BottomSheetAdapter
import com.alrato.caldetia.ui.decoration.divider.ItemDividerDecoration
import com.alrato.caldetia.shared.bottomsheets.actionbottomsheet.models.BottomSheetConfig
import com.alrato.caldetia.shared.bottomsheets.actionbottomsheet.models.BottomSheetItem
import com.alrato.caldetia.shared.bottomsheets.actionbottomsheet.models.BottomSheetResult

/**
 * A bottom sheet fragment with no view model.
 *
 * Instead of navigating itself, it publishes the clicked action as a [BottomSheetResult]
 * in the saved state of a navigation back stack entry, where the caller can pick it up.
 */
class BottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the view is not kept once it is
     * destroyed.
     */
    private var _binding: BottomSheetBinding? = null
    /**
     * Throws a NullPointerException if read outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var internalId: String
    private lateinit var configuration: BottomSheetConfig

    /**
     * The arguments are read here, before onCreateView, so both lateinit fields are set by the
     * time setupRecyclerView reads configuration.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireNotNull fails only when there are no arguments; a missing ITEM_ID key falls back
        // to the given default instead.
        internalId = requireNotNull(arguments?.getString("ITEM_ID", ""))
        // Throws IllegalArgumentException if the arguments or the CONFIG entry are missing.
        configuration = requireNotNull(arguments?.getParcelable<BottomSheetConfig>("CONFIG"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetBinding.inflate(inflater)
        setupRecyclerView()
        return binding.root
    }

    override fun onDestroyView() {
        Log.v(LOG_TAG, "onDestroyView")
        super.onDestroyView()
        _binding = null
    }


    private fun setupRecyclerView() {
        val context = requireContext()
        val layoutManager = LinearLayoutManager(context)
        // requireNotNull makes setup fail at once if the divider drawable cannot be loaded.
        val dividerDrawable = requireNotNull(b.j.e.a.f(context, DrawableRes.spg_item_divider))
        val adapter = BottomSheetAdapter(ActionItemDiffer(), ClickListener())
        // All three decorations share one drawable and differ in the adapter positions they draw
        // for; the title one uses a zero margin and the other two use a horizontal margin
        // resource.
        val titleDoubleDecoration = ItemDividerDecoration(context, layoutManager.v2(), dividerDrawable, null, adapter.titleSectionDividers(), 0)
        val middleSectionDecoration = ItemDividerDecoration(context, layoutManager.v2(), dividerDrawable, null, adapter.middleSectionDividers(), DimenRes.spg_action_divider_horizontal_margin)
        val lastSectionDecoration = ItemDividerDecoration(context, layoutManager.v2(), dividerDrawable, null, adapter.lastSectionDividers(), DimenRes.spg_action_divider_horizontal_margin)
        binding.recyclerView.also {
            it.adapter = adapter
            it.addItemDecoration(titleDoubleDecoration)
            it.addItemDecoration(middleSectionDecoration)
            it.addItemDecoration(lastSectionDecoration)
            it.layoutManager = layoutManager
        }
        // The list is submitted after the adapter is attached; its order is the order stored in
        // the config.
        adapter.submitList(configuration.items)
    }

    /**
     * Implements Function1 so an instance can be passed to the adapter as its (Action) -> Unit
     * click callback.
     */
    inner class ClickListener : kotlin.Function1<BottomSheetItem.Action, Unit> {

        override fun invoke(action: BottomSheetItem.Action) = onActionClicked(action)

        private fun onActionClicked(clickedAction: BottomSheetItem.Action) {
            // Picks the publish method by the action's subtype.
            when (clickedAction) {
                is BottomSheetItem.Action.TextAction -> publishTextResult(clickedAction)
                is BottomSheetItem.Action.ButtonAction -> publishButtonResult(clickedAction)
            }
        }
    }

    private fun publishTextResult(clickedAction: BottomSheetItem.Action) {
        j2()
        // If either safe-called step yields null, the result is dropped without an error.
        findNavController().n()?.d()?.g(
            "ACTION_BOTTOM_SHEET_RESULT",
            BottomSheetResult(internalId, clickedAction)
        )
    }

    /**
     * Does the same as publishTextResult but accepts only button actions.
     */
    private fun publishButtonResult(clickedAction: BottomSheetItem.Action.ButtonAction) {
        j2()
        findNavController().n()?.d()?.g(
            "ACTION_BOTTOM_SHEET_RESULT",
            BottomSheetResult(internalId, clickedAction)
        )
    }

    companion object {
        /**
         * Used as the tag of the onDestroyView log line.
         */
        private const val LOG_TAG = "BottomSheetFragment"
    }
}
