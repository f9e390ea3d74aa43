/*
 * Helpers that compare the running device's SDK level against named platform releases so callers
 * can gate API use.
 */
package app.extensions2

import android.os.Build

fun isAtLeastNougat() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

fun isAtLeastPie() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

/**
 * The range is inclusive, so this is true for both S and S_V2 and false for anything newer.
 */
fun isAndroid12Or12L() = Build.VERSION.SDK_INT in Build.VERSION_CODES.S..Build.VERSION_CODES.S_V2

fun isAtLeastTiramisu() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun isAtLeastVanillaIceCream() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
