/*
 * Puts the self-serve payment resolution fragment into the activity's frame. It reuses an instance
 * found by tag, so the frame holds one copy.
 */
package com.alrato.groceries.features.orders.sspr

class SelfServePaymentResolutionActivity : SelfServePaymentResolutionActivityBase() {
    override val screenName = "SelfServePaymentResolutionActivity"

    override fun initViews() {
        var fragment = supportFragmentManager.findFragmentByTag("SelfServePaymentResolutionFragment")
        if (fragment == null) {
            fragment = SelfServePaymentResolutionFragment(intent.extras)
        }
        // A found fragment that is already added is left as is; only a new or detached one is put
        // into the frame.
        if (!fragment.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(binding.frame.id, fragment, "SelfServePaymentResolutionFragment")
            transaction.commit()
        }
    }
}
