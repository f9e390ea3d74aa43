package com.alrato.groceries.features.sytelor.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alrato.groceries.R
import com.alrato.groceries.features.sytelor.fragments.ConflictedProductsInformation
import com.alrato.groceries.features.sytelor.fragments.SyteLorConflictsFragment
import f40.SyteLorConflictsView
import com.alrato.groceries.features.sytelor.fragments.SyteLorFragment
import f40.SyteLorView
import fp.SyteLorBinding

internal class SyteLorActivity : BaseBindingActivity<SyteLorBinding>(),
    SyteLorView,
    SyteLorConflictsView {

    private val orderId: String
        get() = intent.getStringExtra("INTENT_EXTRA_ORDER_ID") ?: ""

    override val screenName: String
        get() = "SyteLorActivity"

    override fun createViewBinding(): SyteLorBinding {
        return SyteLorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        setupSyteLorFragment()
    }

    override fun onReady() {
        // Nothing to setup
    }

    private fun setupSyteLorFragment() {
        // A fragment restored by the fragment manager after recreation is found by this tag and
        // reused, so a second copy is not created.
        val existingFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("SyteLorFragment")
        val fragmentToShow: Fragment = existingFragment ?: SyteLorFragment(orderId)
        getLogger().log(
            tag = screenName,
            message = "setupSyteLorFragment() found fragment? ${existingFragment !== null} " +
                "is added? ${fragmentToShow.isAdded}",
        )
        // A restored fragment is already added; committing again would repeat the transaction and
        // replay its animation.
        if (fragmentToShow.isAdded.not()) {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right,
                )
                // This replaces the fragment without a back stack entry, so Back does not pop it
                // to leave an empty container.
                replace(getBinding().fragmentContainer.id, fragmentToShow, "SyteLorFragment")
                commit()
            }
        }
    }

    override fun showConflicts(conflictsInfo: ConflictedProductsInformation) {
        val existingFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("SyteLorConflictsFragment")
        // If a conflicts fragment with this tag exists, it is kept and the new conflictsInfo is
        // ignored.
        val fragmentToShow = existingFragment ?: SyteLorConflictsFragment(conflictsInfo)
        getLogger().log(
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
                // This adds the fragment over the order fragment instead of replacing it, and the
                // back stack entry lets Back remove only the conflicts view.
                add(getBinding().fragmentContainer.id, fragmentToShow, "SyteLorConflictsFragment")
                addToBackStack("SyteLorConflictsFragment")
                commit()
            }
        }
    }

    companion object
}
