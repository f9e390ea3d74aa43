/*
 * Holds five fixed 24 by 24 dp icon composables as lambdas, each with a test tag matching its
 * property name and no content description. Three draw through Icon with a colour-token tint. The
 * other two use Image, so their drawables keep their own colours.
 */
package com.alrato.groceries.features.registration.getstarted

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import com.alrato.groceries.R
import androidx.compose.material.Icon

internal object GetStartedQuickActionsComposables {
    /**
     * This icon is tinted with colorMLower, unlike the other two Icon entries, which share
     * colorCLower.
     */
    val viewOffersIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_incomplete_offers_pound),
            contentDescription = null,
            modifier = Modifier
                .testTag("viewOffersIcon")
                .size(24.dp, 24.dp),
            tint = ColorTokens.colorMLower,
        )
    }

    /**
     * It shares colorCLower with shoppingListIcon; only the drawable and the test tag differ.
     */
    val browseCategoriesIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_magnifying_glass),
            contentDescription = null,
            modifier = Modifier
                .testTag("browseCategoriesIcon")
                .size(24.dp, 24.dp),
            tint = ColorTokens.colorCLower,
        )
    }

    val shoppingListIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_shopping_list),
            contentDescription = null,
            modifier = Modifier
                .testTag("shoppingListIcon")
                .size(24.dp, 24.dp),
            tint = ColorTokens.colorCLower,
        )
    }

    val caldeTiaIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_spg_logo),
            contentDescription = null,
            modifier = Modifier
                .testTag("caldeTiaIcon")
                .size(24.dp, 24.dp),
        )
    }

    val ralteZoIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = 2131231566),
            contentDescription = null,
            modifier = Modifier
                .testTag("ralteZoIcon")
                .size(24.dp, 24.dp),
        )
    }
}
