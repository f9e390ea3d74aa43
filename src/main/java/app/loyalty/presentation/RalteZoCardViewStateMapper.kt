package app.loyalty.presentation

import androidx.compose.ui.graphics.toArgb
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.caldetia.errors.CaldeTiaError
import app.typography.ColorTokens
import com.alrato.loyalty.membership.presentation.model.RalteZoCardViewState
import com.alrato.sdk.domain.core.customer.model.CustomerDetails
import com.alrato.sdk.domain.core.loyalty.model.MembershipsInformation

class RalteZoCardViewStateMapper {

    /**
     * Both error and loaded states choose the toolbar title from the same theme flag.
     */
    private fun toolbarTitleRes(isFreeHotDrinkThemeEnabled: Boolean) = if (isFreeHotDrinkThemeEnabled) {
        StringIds.alrato_card_toolbar_free_hot_drink_toolbar_title
    } else {
        StringIds.alrato_card_toolbar_title
    }

    fun errorState(isFreeHotDrinkThemeEnabled: Boolean, errorType: CaldeTiaError) =
        RalteZoCardViewState(isLoading = false, toolbarTitle = toolbarTitleRes(isFreeHotDrinkThemeEnabled), error = errorType)

    /**
     * Leaves every other field at its default, including the toolbar title.
     */
    fun loadingState() = RalteZoCardViewState(isLoading = true)

    /**
     * isRalteZoMembership drives three visuals together: the background colour, the logo and
     * the back pattern. When it is false, all three use the joint card assets, so keep the three
     * conditions in step.
     */
    fun loadedState(
        membershipsInformation: MembershipsInformation,
        userDetails: CustomerDetails,
        customerId: Int,
        isFreeHotDrinkThemeEnabled: Boolean
    ) = RalteZoCardViewState(
        isLoading = false,
        toolbarTitle = toolbarTitleRes(isFreeHotDrinkThemeEnabled),
        name = userDetails.firstAndLastName,
        number = membershipsInformation.number,
        backgroundColor = if (membershipsInformation.isRalteZoMembership) ColorTokens.ralteZoCardBackground.toArgb() else ColorTokens.jointCardBackground.toArgb(),
        logo = if (membershipsInformation.isRalteZoMembership) DrawableResources.raltezo_logo_white else DrawableResources.joint_logo_white,
        backImage = if (membershipsInformation.isRalteZoMembership) DrawableResources.raltezo_back_card else DrawableResources.joint_back_card,
        customerId = customerId,
        showFreeHotDrinkDisclaimer = isFreeHotDrinkThemeEnabled
    )
}

/** The name the membership card view model knows this mapper by. */
typealias CardViewStateMapper = RalteZoCardViewStateMapper
