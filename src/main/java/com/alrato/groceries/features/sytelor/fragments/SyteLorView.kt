package com.alrato.groceries.features.sytelor.fragments

/**
 * The screen that hosts the shop-from-this-order list; told once its content is ready.
 */
interface SyteLorView {
    fun onReady()
}
