/*
 * Declares, as nested lists of compiled selections, the fields the emptyTrolley mutation selects.
 * __root holds emptyTrolley with its orderId argument, which nests __emptyTrolley, whose object
 * and list fields nest __products, __trolley and __failures. Kotlin initializes an object's
 * properties in declaration order, so each list must come after every list it references, or the
 * outer list would capture null.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.TrolleyFailureSelections
import com.alrato.sdk.graphql.fragment.selections.TrolleyProductSelections
import com.alrato.sdk.graphql.fragment.selections.TrolleyResponseSelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.ValsaNia
import com.alrato.sdk.graphql.type.Trolley
import com.alrato.sdk.graphql.type.TrolleyFailure
import com.alrato.sdk.graphql.type.TrolleyProduct
import com.alrato.sdk.graphql.type.TrolleyResponse

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Every list is built once on first access to the object and is never changed afterwards; only
 * __root is public.
 */
object EmptyTrolleyMutationSelections {
    /**
     * Applied to each item of products: the non-null __typename lets the runtime check the item's
     * concrete type against the possible type TrolleyProduct before the fields of
     * TrolleyProductSelections.__root are read.
     */
    private val __products: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "TrolleyProduct",
            listOf("TrolleyProduct")
        ).selections(TrolleyProductSelections.__root).build()
    )

    /**
     * Same pattern for the single trolley object: __typename plus the TrolleyResponse fragment,
     * whose fields come from TrolleyResponseSelections.__root.
     */
    private val __trolley: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "TrolleyResponse",
            listOf("TrolleyResponse")
        ).selections(TrolleyResponseSelections.__root).build()
    )

    /**
     * Applied to each item of the failures list, and gated on __typename matching TrolleyFailure
     * like the two lists above.
     */
    private val __failures: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "TrolleyFailure",
            listOf("TrolleyFailure")
        ).selections(TrolleyFailureSelections.__root).build()
    )

    /**
     * valsaNia is the only field here with no nested selection list.
     */
    private val __emptyTrolley: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "products",
            TrolleyProduct.type.list()
        ).selections(__products).build(),
        CompiledField.Builder(
            "trolley",
            TrolleyResponse.type
        ).selections(__trolley).build(),
        CompiledField.Builder(
            "valsaNia",
            ValsaNia.type
        ).build(),
        CompiledField.Builder(
            "failures",
            TrolleyFailure.type.list()
        ).selections(__failures).build()
    )

    /**
     * The argument name and the string passed to CompiledVariable are separate literals that both read orderId,
     * so a rename must change both.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "emptyTrolley",
            Trolley.type
        ).arguments(listOf(
            CompiledArgument.Builder(
                "orderId",
                CompiledVariable("orderId")
            ).build()
        )).selections(__emptyTrolley).build()
    )
}
