/*
 * Shows the order's main fragment and, on request, a conflicts fragment above it, both in one
 * container. onCreate sets the layout and then places SyteLorFragment with replace and no back
 * stack. showConflicts puts SyteLorConflictsFragment on top with add and a back stack entry, so
 * Back removes only the conflicts screen. Both paths first look the fragment up by tag and skip
 * the transaction if it is already added, so a recreated activity reuses the restored fragment
 * rather than stacking a second copy.
 */
package com.alrato.groceries.features.sytelor.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alrato.groceries.R
import com.alrato.groceries.features.sytelor.fragments.ConflictedProductsInformation
import com.alrato.groceries.features.sytelor.fragments.SyteLorConflictsFragment
import com.alrato.groceries.features.sytelor.fragments.SyteLorConflictsView
import com.alrato.groceries.features.sytelor.fragments.SyteLorFragment
import com.alrato.groceries.features.sytelor.fragments.SyteLorView
import app.databinding.SyteLorActivityBinding as SyteLorBinding

internal class SyteLorActivity : BaseSyteLorActivity<SyteLorBinding>(),
    SyteLorView,
    SyteLorConflictsView {

    /**
     * Read from the intent on every access. It falls back to an empty string when the extra is
     * absent, so the fragment always gets an "order_id" argument.
     */
    private val orderId: String
        get() = intent.getStringExtra("INTENT_EXTRA_ORDER_ID") ?: ""

    override val screenName: String
        get() = "SyteLorActivity"

    override fun inflateBinding(): SyteLorBinding {
        return SyteLorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupSyteLorFragment()
    }

    override fun onReady() {
        // Nothing to setup
    }

    private fun setupSyteLorFragment() {
        val existingFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("SyteLorFragment")
        // Arguments are set only on a newly built fragment. A restored fragment keeps the
        // arguments it was created with.
        val fragmentToShow: Fragment = existingFragment ?: SyteLorFragment().apply { arguments = bundleOf("order_id" to orderId) }
        logger.logDebug(
            tag = screenName,
            message = "setupSyteLorFragment() found fragment? ${existingFragment !== null} " +
                "is added? ${fragmentToShow.isAdded}",
        )
        // A fragment found by tag after recreation is normally still attached, so no second
        // transaction runs for it.
        if (fragmentToShow.isAdded.not()) {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right,
                )
                // Replace removes whatever is in the container. Because it is not added to the
                // back stack, Back does not undo this step.
                replace(binding.fragmentContainer.id, fragmentToShow, "SyteLorFragment")
                commit()
            }
        }
    }

    override fun showConflicts(conflictsInfo: ConflictedProductsInformation) {
        val existingFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("SyteLorConflictsFragment")
        // When a conflicts fragment already exists, the conflictsInfo passed here is ignored and
        // the existing one keeps its old arguments.
        val fragmentToShow = existingFragment ?: SyteLorConflictsFragment().apply { arguments = bundleOf("CONFLICTED_PRODUCTS_INFO_ARG" to conflictsInfo) }
        logger.logDebug(
            tag = screenName,
            message = "setupSyteLorConflictsFragment() found fragment? ${existingFragment !== null} " +
                "is added? ${fragmentToShow.isAdded}",
        )
        if (fragmentToShow.isAdded.not()) {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_all_the_way_down,
                    R.anim.slide_in_up,
                    R.anim.slide_out_all_the_way_down,
                )
                // Add, not replace, so SyteLorFragment stays underneath and is visible again once
                // the back stack entry is popped.
                add(binding.fragmentContainer.id, fragmentToShow, "SyteLorConflictsFragment")
                addToBackStack("SyteLorConflictsFragment")
                commit()
            }
        }
    }

    companion object
}
