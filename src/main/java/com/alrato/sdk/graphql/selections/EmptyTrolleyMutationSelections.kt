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

import g5.i_2
import g5.j_2
import g5.k_2
import g5.l_2
import g5.p_2
import g5.r_2

/**
 * Lists are built in declaration order when the object initialises, so each nested list must be
 * declared above the list that uses it. A list declared later would still be null when read.
 */
object EmptyTrolleyMutationSelections {
    /**
     * __typename is selected next to the fragment so the concrete type in the response can be
     * matched against the TrolleyProduct type condition.
     */
    private val __products: List<p_2> = listOf(
        j_2.a_2(
            "__typename",
            l_2.b(GraphQLString.type)
        ).c(),
        k_2.a_2(
            "TrolleyProduct",
            listOf("TrolleyProduct")
        ).b(TrolleyProductSelections.__root).a()
    )

    private val __trolley: List<p_2> = listOf(
        j_2.a_2(
            "__typename",
            l_2.b(GraphQLString.type)
        ).c(),
        k_2.a_2(
            "TrolleyResponse",
            listOf("TrolleyResponse")
        ).b(TrolleyResponseSelections.__root).a()
    )

    private val __failures: List<p_2> = listOf(
        j_2.a_2(
            "__typename",
            l_2.b(GraphQLString.type)
        ).c(),
        k_2.a_2(
            "TrolleyFailure",
            listOf("TrolleyFailure")
        ).b(TrolleyFailureSelections.__root).a()
    )

    /**
     * valsaNia is the only field here with no nested selection list.
     */
    private val __emptyTrolley: List<p_2> = listOf(
        j_2.a_2(
            "products",
            l_2.a(TrolleyProduct.type)
        ).d(__products).c(),
        j_2.a_2(
            "trolley",
            TrolleyResponse.type
        ).d(__trolley).c(),
        j_2.a_2(
            "valsaNia",
            ValsaNia.type
        ).c(),
        j_2.a_2(
            "failures",
            l_2.a(TrolleyFailure.type)
        ).d(__failures).c()
    )

    /**
     * The argument name and the string passed to r_2 are separate literals that both read orderId,
     * so a rename must change both.
     */
    val __root: List<p_2> = listOf(
        j_2.a_2(
            "emptyTrolley",
            Trolley.type
        ).b(listOf(
            i_2.a_2(
                "orderId",
                r_2("orderId")
            ).a()
        )).d(__emptyTrolley).c()
    )
}
