/*
 * Holds an information type plus five optional text fields; by default the type is SUCCESS and
 * every text is null.
 */
package information

import com.alrato.ui.utils.StringContent

data class InformationViewData(
    val type: InformationType = InformationType.SUCCESS,
    val title: StringContent? = null,
    val titleCta: StringContent? = null,
    val message: StringContent? = null,
    val messageCta: StringContent? = null,
    val cta: StringContent? = null,
)
