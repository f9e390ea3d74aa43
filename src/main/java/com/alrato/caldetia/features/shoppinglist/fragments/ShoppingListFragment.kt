/*
 * Supplies the shopping list layout binding and its log tag to the list fragment base class it
 * extends.
 */
package com.alrato.caldetia.features.shoppinglist.fragments

import android.view.LayoutInflater
import com.alrato.caldetia.databinding.ShoppingListBinding

class ShoppingListFragment : BaseListFragment() {
    override val logTag = "ShoppingListFragment"

    override fun inflateBinding(layoutInflater: LayoutInflater) = ShoppingListBinding.inflate(layoutInflater)

    companion object
}
