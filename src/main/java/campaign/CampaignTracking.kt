/*
 * Builds an analytics event bundle for a campaign. The source, medium and campaign fields are
 * always written. Each optional CampaignData field is added only when it is non-null.
 */
package campaign

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.EventParams

class CampaignTracking constructor(
    private val source: String,
    private val medium: String,
    private val campaign: String,
    private val term: CampaignData?,
    private val content: CampaignData?,
    private val cp1: CampaignData?,
    private val contactId: CampaignData?,
) : EventParams {

    override fun toBundle(): Bundle {
        return bundleOf(
            "source" to source,
            "medium" to medium,
            "campaign" to campaign
        ).apply {
            // An absent optional value adds no key at all, rather than a null entry. contactId is
            // stored under the key contact_id.
            term?.also {
                putString("term", it.value)
            }
            content?.also {
                putString("content", it.value)
            }
            cp1?.also {
                putString("cp1", it.value)
            }
            contactId?.also {
                putString("contact_id", it.value)
            }
        }
    }

    companion object
}
