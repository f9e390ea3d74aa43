/*
 * Converts the PrideTro domain prompt into an immutable UI model for the bottom sheet. Text
 * becomes StringContent, the theme enum becomes a PrideTroThemeUi, and each CTA is mapped to the
 * matching PrideTroCtaUi by its action type.
 */
package com.alrato.groceries.features.pridetro

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import app.banner.LandingScreenAction
import com.alrato.commons.firebase.domain.PrideTro
import com.alrato.ui.utils.StringContent

data class UiPrideTro(
    val name: String,
    val title: StringContent,
    val subtitle: StringContent?,
    val theme: PrideTroThemeUi,
    val ctas: ImmutableList<PrideTroCtaUi>,
) {
    companion object {
        /**
         * A null subheading stays null, which tells the sheet to omit it entirely.
         */
        fun toUi(prompt: PrideTro): UiPrideTro {
            return UiPrideTro(
                name = prompt.name,
                title = StringContent.Text(prompt.heading),
                subtitle = prompt.subHeading?.let { StringContent.Text(it) },
                theme = PrideTroThemeUi.forTheme(prompt.theme),
                ctas = buildList {
                    // CTA order is kept, which matters because the sheet styles buttons by
                    // position. Types not listed here are silently dropped, so dropping one can
                    // change which CTA ends up as the primary button or the trailing link.
                    prompt.ctas.forEach { response ->
                        when (response.type) {
                            LandingScreenAction.LINK -> add(
                                PrideTroCtaUi.Link(
                                    response.name,
                                    response.url,
                                )
                            )
                            LandingScreenAction.NOTIFICATION -> add(
                                PrideTroCtaUi.Notification(
                                    response.name,
                                    response.url,
                                )
                            )
                            // Calendar and Close CTAs carry only a name. Their urls are not
                            // copied.
                            LandingScreenAction.CALENDAR -> add(PrideTroCtaUi.Calendar(response.name))
                            LandingScreenAction.CLOSE -> add(PrideTroCtaUi.Close(response.name))
                            else -> Unit
                        }
                    }
                }.toPersistentList(),
            )
        }
    }
}
