/*
 * Finishes the given UnfreezeScreenActivity when a view is clicked. It posts the finish to that
 * view's message queue so it runs after the current click dispatch returns.
 */
package com.quanetia.skeletoid.activities.unfreeze.activities

import android.view.View

internal class UnfreezeClickListener(private val activity: UnfreezeScreenActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        v.post(FinishRunnable(this))
    }

    private class FinishRunnable(private val clickListener: UnfreezeClickListener) : Runnable {
        override fun run() {
            clickListener.activity.finish()
        }
    }
}
