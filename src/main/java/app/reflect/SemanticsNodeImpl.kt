/*
 * Adapts one layoutNode to the UiNode interface, answering semantics, visibility, geometry, child
 * and drawing queries from that node, partly through reflection. Semantics flags read a config
 * that is computed lazily, once per wrapper, from the modifier chain, and most of them fall back
 * to values read through layoutNode.O(). Children are filtered, wrapped by SemanticsNodeFactory
 * and sorted with BoundsComparator, while drawing uses a method that the companion resolves once.
 */
package app.reflect

import D1.t_2
import D1.u_2

import L0.h_2

import N0.i_2

import Z.r_2

import android.graphics.Canvas

import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.B0_2
import androidx.compose.ui.graphics.BlockGraphicsLayerModifier
import androidx.compose.ui.graphics.H
import androidx.compose.ui.graphics.b2_2
import androidx.compose.ui.graphics.r0_2
import androidx.compose.ui.graphics.z0_2
import androidx.compose.ui.platform.A0_2
import androidx.compose.ui.platform.y0_2

import c1.w_2
import c1.z_2

import e1.C0_2
import e1.J_2
import e1.Y_2
import e1.d0_2
import e1.h0_2
import e1.k_2
import e1.m_2

import j1.p_2
import j1.q_2

import java.lang.reflect.Field

import enabled.EnabledSemantics
import enabled.LocalEnabled
import hidden.HiddenSemantics
import hidden.LocalHidden
import logging.Logger
import model.NodeRole
import modifiers.ModifierEntry
import node.UiNode
import role.RoleSemantics

class SemanticsNodeImpl(
    private val layoutNode: J_2
) : UiNode {

    // ---------- Lazy Config ----------
    // Walks the modifier chain for the first semantics modifier node; only then is a semantics node built.
    private val configLazy: Lazy<p_2?> = lazy {
        // Because this is lazy, the walk runs at most once per wrapper, and later changes to the
        // chain are not seen by config.
        val chain = layoutNode.m0()

        // The mask is tested against d0_2.c(chain), against each head's F1() and A1(), and against
        // each delegate's F1().
        val mask = h0_2.a(8)
        var semanticsModifier: C0_2? = null

        // If d0_2.c(chain) lacks the mask bit, no node is visited and config is null.
        if ((d0_2.c(chain) and mask) != 0) {
            var head = chain.k()
            search@ while (head != null) {
                if ((head.F1() and mask) != 0) {
                    var current: e_2.c_2? = head
                    // pending holds further matching delegates still to visit, and it is allocated
                    // with capacity 16 only once a second match appears.
                    var pending: x0.b_2<e_2.c_2>? = null
                    while (current != null) {
                        if (current is C0_2) {
                            semanticsModifier = current
                            break@search
                        }
                        // A matching delegating node (m_2) is not taken itself; instead, its
                        // delegates from e2(), linked by B1(), are scanned.
                        if ((current.F1() and mask) != 0 && current is m_2) {
                            var delegate = current.e2()
                            var matches = 0
                            while (delegate != null) {
                                if ((delegate.F1() and mask) != 0) {
                                    // The first match replaces current; from the second match on,
                                    // current and each later match go to pending. For delegates A
                                    // (match), B, C (match), the scan leaves pending=[A, C] and
                                    // current null.
                                    matches++
                                    if (matches == 1) {
                                        current = delegate
                                    } else {
                                        if (pending == null) {
                                            pending = x0.b_2(arrayOfNulls<e_2.c_2>(16), 0)
                                        }
                                        if (current != null) {
                                            pending.d(current)
                                            current = null
                                        }
                                        pending.d(delegate)
                                    }
                                }
                                delegate = delegate.B1()
                            }
                            // With exactly one match, that delegate is examined next; otherwise
                            // the next node comes from k_2.b(pending).
                            if (matches == 1)
                                continue
                        }
                        current = k_2.b(pending)
                    }
                }
                // A head whose A1() lacks the mask ends the walk, and later nodes are never
                // inspected.
                if ((head.A1() and mask) == 0)
                    break
                head = head.B1()
            }
        }

        // config exists only if a C0_2 was found and its v() is non-null.
        if (semanticsModifier?.v() != null)
            q_2.a(layoutNode, false)
        else
            null
    }

    override val config: p_2?
        get() = configLazy.value


    /**
     * Equality follows layoutNode, matching hashCode, so two wrappers over the same layout
     * node are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is SemanticsNodeImpl && other.layoutNode == layoutNode

    override fun hashCode(): Int = layoutNode.hashCode()


    /**
     * When layoutNode.a() is false, this tests the all-zero rect that bounds returns.
     */
    override val isVisible: Boolean
        get() = !bounds.q()

    override val isDeactivated: Boolean
        get() = false

    override val isEnabled: Boolean?
        get() {
            // The EnabledSemantics value in config wins; otherwise LocalEnabled from
            // layoutNode.O() is used.
            val enabledValue = config?.n()?.let { j1.m_2.a(it, EnabledSemantics.key) }
                ?: layoutNode.O().b(LocalEnabled)
            if (enabledValue != null)
                return enabledValue

            // If neither is set, the presence of the j1.s_2.a_5.g() key in config means enabled;
            // otherwise null means unknown.
            if (config?.n()?.h(j1.s_2.a_5.g()) == true)
                return true

            return null
        }

    /**
     * Same precedence as isEnabled: HiddenSemantics in config first, then LocalHidden.
     */
    override val isHidden: Boolean
        get() = config?.n()?.let { j1.m_2.a(it, HiddenSemantics.key) }
            ?: layoutNode.O().b(LocalHidden)

    override val isSelected: Boolean
        get() = config?.n()?.h(j1.k_2.a.k()) ?: false

    override val modifierNodes: List<e_2.c_2>
        get() {
            // Builds a fresh list on every read, in chain order from m0().k() along B1().
            val list = ArrayList<e_2.c_2>()
            var node = layoutNode.m0().k()
            while (node != null) {
                list.add(node)
                node = node.B1()
            }
            return list
        }


    // ================= High Level =================

    override val alpha: Float
        get() = getModifiersSummary().getAlpha()

    override val zIndex: Float
        get() {
            // The last readable zIndex on a Y_2 modifier wins rather than a sum: 1 then 3 gives 3,
            // and no readable value gives 0.
            var zIndex = 0f
            for (info in layoutNode.k()) {
                val modifier = info.b()
                if (modifier is Y_2) {
                    readFloatField(modifier, "zIndex")?.let {
                        zIndex = it
                    }
                }
            }
            return zIndex
        }


    // Color of a single plain rectangular background; null as soon as another drawing modifier is met.
    override val backgroundColor: Int?
        get() {
            // color keeps this start value until a background is accepted; after that, the z0_2.m
            // check below rejects any second background.
            var color = z0_2.b.d()
            var node = layoutNode.m0().k()
            var size: t_2? = null
            while (node != null) {
                val target = (node as? m_2)?.e2() ?: node
                // The first non-null C1() size becomes the reference that every accepted
                // background must match.
                if (size == null) {
                    size = target.C1()?.let { t_2.b(it.b()) }
                }
                val isDrawModifier = target is e1.s_2
                val isLayer = isDrawModifier ||
                    graphicsLayerClass?.isInstance(target) == true ||
                    blockLayerClass?.isInstance(target) == true
                val isBackground = layerReader.isBackground(target)
                // A drawing or layer node that is not a background gives null, unless it is an
                // e1.c_2 whose e2() is one of the four listed types.
                if (isLayer && !isBackground) {
                    if (target !is e1.c_2)
                        return null
                    val element = target.e2()
                    if (element !is h_2 && element !is c0.J_2 && element !is y0_2 && element !is y0_2.a_2)
                        return null
                }
                if (isBackground) {
                    val modifierColor = layerReader.color(target)
                    val shape = layerReader.shape(target)
                    val brush = layerReader.brush(target)
                    val modifierAlpha = layerReader.alpha(target)
                    // Backgrounds with zero alpha, or with no brush and a zero z0_2.n(color), are
                    // skipped rather than rejected.
                    if (modifierAlpha != 0f && (brush != null || z0_2.n(modifierColor) != 0f)) {
                        // Any brush, a non-positive z0_2.n or alpha, a shape other than b2_2.a(),
                        // or an earlier accepted color gives null.
                        if (brush != null || !(z0_2.n(modifierColor) > 0f) || !(modifierAlpha > 0f) ||
                            shape != b2_2.a() || !z0_2.m(color, z0_2.b.d())
                        )
                            return null
                        val nodeSize = target.C1()?.let { t_2.b(it.b()) }
                        if (nodeSize != null && nodeSize != size)
                            return null
                        color = modifierColor
                    }
                }
                node = node.B1()
            }
            // With no accepted background, this converts the start value instead of returning
            // null.
            return B0_2.k(color)
        }

    override val role: NodeRole?
        get() = config?.n()?.let { j1.m_2.a(it, RoleSemantics.key) }

    // ================= Bounds =================

    override val bounds: i_2
        get() {
            // When layoutNode.a() is false, the zero rect is returned without reading any
            // coordinates.
            if (!layoutNode.a())
                return i_2(0f, 0f, 0f, 0f)

            // The first modifier info's coordinates are preferred; layoutNode.r() is used only
            // when k() is empty.
            val coords = layoutNode.k().firstOrNull()?.a()
                ?: layoutNode.r()

            val pos = w_2.f(coords)
            val size = coords.b()
            val s = u_2.c(size)

            return N0.j_2.b(pos, s)
        }

    override val layerBounds: i_2
        get() {
            // Uses the same coordinate choice as bounds, but measures with w_2.a and skips the a()
            // check.
            val coordinator = layoutNode.k().firstOrNull()?.a()
            val layoutCoordinates = coordinator ?: layoutNode.r()
            return w_2.a(layoutCoordinates)
        }


    override fun getBoundsInRoot(): i_2 {
        // Always uses layoutNode.r() and ignores modifier coordinates.
        val layoutCoordinates = layoutNode.r();
        return w_2.a(layoutCoordinates)
    }

    // ================= Children =================

    override fun getChildren(): List<UiNode> {
        val children = layoutNode.M()
        val list = mutableListOf<J_2>()
        for (index in children) {
            // Only children with both f() and a() true are kept.
            if (index.f() && index.a()) {
                list += index
            }
        }
        val nodes: MutableList<UiNode> =
            mutableListOf<UiNode>()
        for (index2 in list) {
            nodes += SemanticsNodeFactory.create(index2)
        }
        // sortedWith is stable, so children with equal l() keep their layoutNode.M() order.
        return nodes.sortedWith(
            BoundsComparator())
    }

    // ================= Draw =================

    // Draws this node alone: its z-sorted children are set aside while the draw call runs.
    override fun draw(canvas: Canvas): Boolean {
        // Returns false without drawing when the companion found no draw method.
        val invoker = drawMethod ?: return false

        val c0 = H.b(canvas)

        val storedChildren =
            x0.b_2(arrayOfNulls<J_2>(16), 0)

        // Saves the contents of v0() in storedChildren before m() is called on v0().
        storedChildren.j(
            storedChildren.t(),
            layoutNode.v0()
        )

        layoutNode.v0().m()

        // The finally block restores v0() from storedChildren even when the reflected call throws,
        // and the exception still propagates.
        try {
            invoker.invoke(layoutNode, c0)
        } finally {
            layoutNode.v0().m()
            val sortedChildren = layoutNode.v0()
            sortedChildren.j(
                sortedChildren.t(),
                storedChildren
            )
        }

        return true
    }

    // ================= Utils =================
    override fun getOwner(): z_2 {
        return layoutNode
    }
    companion object {

        private val logger = Logger("ComposeUiNodeImpl")
        private val layerReader = BackgroundModifierReader()
        /**
         * Loaded by name; on failure it is null, and the ?. checks in backgroundColor then match
         * nothing.
         */
        private val graphicsLayerClass = kotlin.runCatching {
            Class.forName("androidx.compose.ui.graphics.SimpleGraphicsLayerModifier")
        }.onFailure {
            logger.warn(it, "Class not loaded.")
        }.getOrNull()

        private val blockLayerClass = kotlin.runCatching {
            BlockGraphicsLayerModifier::class.java
        }.onFailure {
            logger.warn(it, "Class not loaded.")
        }.getOrNull()

        /**
         * Tries the declared one-parameter draw method first, then the public two-parameter one,
         * wrapping each in its matching invoker; if both lookups fail, this is null.
         */
        private val drawMethod: Function2<J_2, r0_2, Any?>? = run {
            val result: Result<Function2<J_2, r0_2, Any?>> = kotlin.runCatching {
                val method = J_2::class.java
                    .getDeclaredMethod(
                        "draw\$ui_release",
                        r0_2::class.java
                    )
                logger.debug("Method LayoutNode.draw(canvas) found.")
                DrawMethodInvoker(method)
            }.recoverCatching {
                val method = J_2::class.java
                    .getMethod(
                        "draw\$ui_release",
                        r0_2::class.java,
                        Q0.c_2::class.java
                    )
                logger.debug("Method LayoutNode.draw(canvas, graphicsLayer) found.")
                DrawLayerMethodInvoker(method)
            }

            result.onFailure { e ->
                logger.warn(e, "Method LayoutNode.draw(...) not found.")
            }

            result.getOrNull()
        }

        @JvmStatic
        fun readFloatField(modifier: Y_2, name: String): Float? {
            return try {
                val field: Field = modifier::class.java.getDeclaredField(name).apply {
                    isAccessible = true
                }
                field.getFloat(modifier)
            } catch (e: NoSuchFieldException) {
                null
            } catch (e: IllegalAccessException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    override fun getModifiersSummary(): ModifiersSummary {
        val nodes = layoutNode.k()
        val modifierInfoList = ArrayList<ModifierEntry>()
        val density = layoutNode.getDensity()

        var offsetX = 0f
        var offsetY = 0f
        var scrollX = 0f
        var scrollY = 0f
        var alpha = 1f

        var layoutId: String? = null

        for (node in nodes) {
            // Each info gets an entry whose id is its modifier's hashCode, so equal modifiers
            // share an id.
            modifierInfoList.add(
                ModifierEntry(
                    id = node.b().hashCode(),
                    modifier = node
                )
            )

            val mod = node.b()


            if (mod is A0_2) {
                when (mod.m()) {
                    "layoutInScroll", "scrollingContainer", "scrollable" -> {
                        // associate keeps the last value when a property name repeats.
                        val props = mod.k().associate { it.a() to it.b() }
                        // layoutInScroll reads a Boolean isVertical that defaults to false; the
                        // other two names compare orientation with r_2.Vertical.
                        val isVertical = when (mod.m()) {
                            "layoutInScroll" -> props["isVertical"] as? Boolean ?: false
                            else -> props["orientation"] == r_2.Vertical
                        }
                        val state = props["state"] as? androidx.compose.foundation.r_2
                        // A missing state, or one of another type, leaves the scroll values
                        // unchanged.
                        state?.let {
                            if (isVertical)
                                scrollY = it.i()
                            else
                                scrollX = it.i()
                        }
                    }
                    "offset" -> {
                        val props = mod.k().associate { it.a() to it.b() }
                        // The lambda runs with the node's density, and later offset modifiers
                        // overwrite earlier ones.
                        val offsetLambda = props["offset"] as? Function1<D1.e_2, D1.p_2>
                        offsetLambda?.let {
                            val size = it.invoke(density).q()
                            offsetX = D1.p_2.j(size)
                            offsetY = D1.p_2.k(size)
                        }
                    }
                    "layoutId" -> {
                        // If a() is not a String, layoutId is reset to null.
                        layoutId = mod.a() as? String
                    }
                }
            }

            if (mod is Y_2) {
                val alphaValue = readFloatField(mod, "alpha")
                alphaValue?.let {
                    // Alphas multiply: 0.5 and 0.5 give 0.25, and with no readable alpha the
                    // result stays 1.
                    alpha *= it
                }
            }
        }

        return ModifiersSummary(
            layoutId = layoutId,
            alpha = alpha,
            scroll = N0.h_2.a(scrollX, scrollY),
            offset = N0.h_2.a(offsetX, offsetY),
            modifierList = modifierInfoList
        )
    }
}
