/*
 * Holds two composable slot lambdas that run in a ColumnScope: one draws an untinted drawable
 * image and one draws a theme-tinted icon. Both have null content descriptions, so accessibility
 * services treat them as decorative. As object properties, each is created once and reused
 * whenever it is read.
 */
package com.alrato.groceries.features.instore

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alrato.groceries.R
import theme.AppTheme

internal object InStoreScreenSingletons {

    /**
     * Image applies no tint, so the drawable keeps its own colours, at a fixed 32 by 22 dp.
     */
    val quickActionCardLambda: @Composable ColumnScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_my_alrato_card),
            contentDescription = null,
            modifier = Modifier.size(width = 32.dp, height = 22.dp),
        )
    }

    /**
     * Icon tints the whole drawable with the theme colour and sizes it to 32 by 26 dp.
     */
    val quickActionOnlineLambda: @Composable ColumnScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_online),
            contentDescription = null,
            tint = AppTheme.colors.color,
            modifier = Modifier.size(width = 32.dp, height = 26.dp),
        )
    }
}
