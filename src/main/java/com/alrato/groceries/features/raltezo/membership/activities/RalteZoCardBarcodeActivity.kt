/*
 * Shows a barcode full screen inside a fragment and runs the shared element transition that brings
 * it in and out. The barcode image and number come from intent extras. The image string goes to a
 * newly built fragment unless one tagged BarcodeFragment already exists. When the launching intent
 * supplies a rotation, the enter callback forwards it to the fragment as the transition starts and
 * tells the fragment when it ends.
 */
package com.alrato.groceries.features.raltezo.membership.activities

import android.app.SharedElementCallback
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.alrato.groceries.features.raltezo.membership.activities.BaseViewBindingActivity
import barcode.BarcodeFragment
import barcode.BarcodeFragmentImpl
import databinding.ActivityBarcodeBinding
import ui.WindowAlphaHelper

class RalteZoCardBarcodeActivity : BaseViewBindingActivity<ActivityBarcodeBinding>() {

    companion object

    private lateinit var barcodeBase64: String
    private lateinit var barcodeNumber: String
    private lateinit var ralteZoCardBarcodeFragment: BarcodeFragment

    /**
     * Only when the intent carries a "BARCODE_ROTATION" extra: passes that rotation to the barcode
     * fragment when the shared element transition starts and notifies the fragment when it ends.
     */
    private fun registerSharedElementCallback() {
        if (intent.hasExtra("BARCODE_ROTATION").not()) return
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementStart(sharedElementNames: MutableList<String>, sharedElements: MutableList<View>, sharedElementSnapshots: MutableList<View>) {
                ralteZoCardBarcodeFragment.onTransitionStart(intent.getFloatExtra("BARCODE_ROTATION", 0f))
            }

            override fun onSharedElementEnd(sharedElementNames: MutableList<String>, sharedElements: MutableList<View>, sharedElementSnapshots: MutableList<View>) {
                ralteZoCardBarcodeFragment.onTransitionEnd()
            }
        })
    }

    private fun addBarcodeFragment() {
        val foundFragment = supportFragmentManager.n0("BarcodeFragment")
        // When no existing fragment is found, barcodeBase64 must already be set by
        // readIntentExtras, or the lateinit read throws.
        ralteZoCardBarcodeFragment = (foundFragment as? BarcodeFragment)
                ?: BarcodeFragmentImpl(barcodeBase64)

        getLogger().info("RalteZoCardBarcodeActivity", message = "RalteZoCardBarcodeFragment was found? ${foundFragment != null}. And is added? " + (ralteZoCardBarcodeFragment as Fragment).isAdded)
        // A fragment that reports isAdded, such as a reused one, gets no second transaction.
        if ((ralteZoCardBarcodeFragment as Fragment).isAdded.not()) {
            supportFragmentManager.q().s(getBinding().barcodeContainer.id, ralteZoCardBarcodeFragment as Fragment).k()
        }
    }

    override fun getLogTag() = "RalteZoCardBarcodeActivity"

    override fun inflateBinding(): ActivityBarcodeBinding {
        return ActivityBarcodeBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // Finishing after the transition lets the shared element animate back instead of the
        // activity closing at once.
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        WindowAlphaHelper.setWindowAlpha(this, windowAlphaForDarkMode = 1f)
        addBarcodeFragment()
        // Registered after addBarcodeFragment because the callbacks read
        // ralteZoCardBarcodeFragment, which must be initialised by then.
        registerSharedElementCallback()
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // Missing extras become empty strings rather than leaving the lateinit fields unset.
        barcodeBase64 = intent.getStringExtra("BARCODE_BASE64_EXTRA_KEY") ?: ""
        barcodeNumber = intent.getStringExtra("BARCODE_NUMBER_EXTRA_KEY") ?: ""
    }
}
