/*
 * Shows the marketing preferences layout under its own toolbar. Taps on the toolbar are throttled
 * and lead to onBackPressed, and the title is set from a string resource.
 */
package com.alrato.groceries.features.account.quanetix.activities

import android.os.Bundle
import com.alrato.groceries.R
import databinding.MarketingPreferencesBinding
import disposables.CompositeDisposable
import javax.inject.Inject
import rxextensions.addTo
import throttling.throttleClicks
import viewclicks.clicks

class QuaneTixActivity : BaseQuaneTixActivity<MarketingPreferencesBinding>() {

    companion object

    /**
     * Must be set before onCreate calls setupToolbar, or the lateinit access throws.
     */
    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    override fun getScreenName() = "QuaneTixActivity"

    override fun inflateBinding() = MarketingPreferencesBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupToolbar()
    }

    /**
     * Setup this screens dedicated toolbar.
     */
    private fun setupToolbar() {
        // Throttling to 1000 ms keeps a burst of taps from calling onBackPressed more than once.
        // The subscription is added to compositeDisposable so it can be disposed with the others.
        binding.toolbarContainer.toolbar.clicks()
            .throttleClicks(1000L)
            .subscribe { onBackPressed() }
            .addTo(compositeDisposable)

        binding.toolbarContainer.toolbarTitle.setText(R.string.marketing_preferences_activity_title)
    }

}
