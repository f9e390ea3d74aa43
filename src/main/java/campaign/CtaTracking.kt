/*
 * Turns a call-to-action interaction into an analytics bundle holding its type, action and target
 * strings. The action is click unless another is passed in.
 */
package campaign

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.EventParams

open class CtaTracking(
    private val type: CtaType,
    private val target: String,
    private val action: CtaAction2 = CtaAction2.CTA_ACTION_CLICK
) : EventParams {

    override fun toBundle(): Bundle {
        return bundleOf(
            "cta_type" to type.type,
            "cta_action" to action.action,
            "cta_target" to target
        )
    }

    companion object
}
