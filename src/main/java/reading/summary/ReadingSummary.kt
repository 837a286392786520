/*
 * Builds summaries for a node from entries read out of its m() config through l_2.a.
 * addPageSummary passes receiver.a0 either a converted page range or a count of selected children.
 * addRatingSummary passes receiver.b0 the node's position among its selected siblings. Both call
 * isWithinRange on the selected nodes to pick which of two slots gets the count or index.
 */
package reading.summary

import C0.b_2
import C0.l_2
import C0.o_2
import C0.r_2
import androidx.appcompat.app.x_2
import i0.f_2
import i0.g_2
import kotlin.math.abs

// Adds up the distances between neighbouring nodes; true when they spread wider than tall.
private fun isWithinRange(nodes: List<o_2>): Boolean {
    // Also keeps reduce from throwing, since windowed(2) over a single node yields an empty list.
    if (nodes.size < 2) return true
    val bounds =
        nodes
            .windowed(2)
            .map {
                val (node1, node2) = it
                val dx = abs(f_2.o(node1.i().g()) - f_2.o(node2.i().g()))
                val dy = abs(f_2.p(node1.i().g()) - f_2.p(node2.i().g()))
                g_2.a(dx, dy)
            }
            .reduce { acc, offset -> f_2.t(acc, offset) }
    return f_2.f(bounds) < f_2.e(bounds)
}

fun hasReadingData(node: o_2): Boolean {
    val config = node.m()
    return l_2.a(config, r_2.a_5.a()) != null ||
        l_2.a(config, r_2.a_5.v()) != null
}

private fun isInvalidBounds(it: b_2) = it.b() < 0 || it.a() < 0

fun addPageSummary(
    node: o_2,
    receiver: k1.r_2,
) {
    val config = node.m()
    val pageRange = l_2.a(config, r_2.a_5.a())
    val collectionInfo = l_2.a(config, r_2.a_5.v())

    // A page range wins over collection info when both are present.
    if (pageRange != null) {
        receiver.a0(pageRange.toSummary())
    } else if (collectionInfo != null) {
        val selectedChildren = node.s().filter { it.m().j(r_2.a_5.w()) }
        if (selectedChildren.isNotEmpty()) {
            val withinRange = isWithinRange(selectedChildren)
            // With three selected children this passes 1 and 3 when withinRange holds, and 3 and 1
            // otherwise.
            receiver.a0(
                k1.r_2.e_2.a(
                    if (withinRange) 1 else selectedChildren.size,
                    if (withinRange) selectedChildren.size else 1,
                    false,
                    0,
                ),
            )
        }
    }
}

fun addRatingSummary(
    node: o_2,
    receiver: k1.r_2,
) {
    val config = node.m()
    x_2.a(l_2.a(config, r_2.a_5.b()))

    val parent = node.q() ?: return
    val parentConfig = parent.m()
    val collectionInfo = l_2.a(parentConfig, r_2.a_5.v())
    val parentPageRange = l_2.a(parentConfig, r_2.a_5.a())

    // Continues only if the parent has collection info, the parent's page range is absent or has
    // no negative value, and this node is itself selected.
    if (collectionInfo == null || (parentPageRange != null && isInvalidBounds(parentPageRange)) || !config.j(r_2.a_5.w())) {
        return
    }

    val selectedWithOrder = mutableListOf<o_2>()
    for (sibling in parent.s()) {
        if (sibling.m().j(r_2.a_5.w())) {
            selectedWithOrder.add(sibling)
        }
    }

    if (selectedWithOrder.isEmpty()) return

    val withinRange = isWithinRange(selectedWithOrder)
    // Counts the selected siblings with a smaller p().m0(); for values 2, 5 and 9, with this node
    // at 5, the index is 1.
    val index =
        selectedWithOrder
            .filter { sibling -> sibling.p().m0() < node.p().m0() }
            .size
    // The index goes in the third slot when withinRange holds and in the first slot otherwise; the
    // unused slot stays 0.
    val result =
        k1.r_2.f_2.a(
            if (withinRange) 0 else index,
            1,
            if (withinRange) index else 0,
            1,
            false,
            config.u(r_2.a_5.w()) { false },
        )

    if (result != null) {
        receiver.b0(result)
    }
}

private fun b_2.toSummary(): k1.r_2.e_2 {
    return k1.r_2.e_2.a(
        b(),
        a(),
        false,
        0,
    )
}
