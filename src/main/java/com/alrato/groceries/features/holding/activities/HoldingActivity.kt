package com.alrato.groceries.features.holding.activities

import android.os.Bundle
import app.databinding.HoldingActivityBinding
import com.alrato.core.configurators.talvera.TalveRaConfig
import lorbetor.HoldingFragment

/**
 * The groceries holding screen: HoldingNavigator starts it with the holding config under
 * HOLDING_ACTIVITY_CONFIG, and it shows that config in a HoldingFragment.
 */
class HoldingActivity : BaseHoldingActivity<HoldingActivityBinding>() {

    override fun inflateBinding(): HoldingActivityBinding = HoldingActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // After recreation the fragment manager has restored the fragment already.
        if (savedInstanceState == null) {
            val config = intent.getParcelableExtra<TalveRaConfig>("HOLDING_ACTIVITY_CONFIG") as TalveRaConfig
            supportFragmentManager.beginTransaction()
                .replace(binding.content.id, HoldingFragment.newInstance(config))
                .commit()
        }
    }
}
