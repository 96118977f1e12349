/*
 * Provides two callbacks, chosen by kind. Kind 0 adds entries to a lazy list, and any other kind
 * runs a guarded call on a pack object. first, second and third are cast to different types in
 * each branch, so the caller must match them to kind. flag adds an extra step in either branch.
 */
package app.compose.lambdas

import app.detail.DetailProgramViewModel
import app.detail.mapper.DetailProgramDispatchFunction
import app.ui.support.BaseBlockHolder
import i0.Y_2

class RowContentLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        var i: Int = kind
        if (i == 0) {
            var list: List<Any?> = first as List<Any?>
            var vm: DetailProgramViewModel = second as DetailProgramViewModel
            var configuration: Y_2<Any?> = third as Y_2<Any?>
            val lazyList: K.i_2 = p as K.i_2
            val size: Int = list.size
            var key: DetailProgramDispatchFunction = DetailProgramDispatchFunction(list, 1)
            val content: CarouselAdapter = CarouselAdapter(list, vm, configuration, 0)
            val content2: q0.c_2 = q0.c_2(content, 802480018, true)
            var intervals: A1.w_2 = lazyList.b
            // One K.g_2 registration covers every list item, all built by the same CarouselAdapter
            // wrapper, so a list of 5 adds 5 entries.
            intervals.d(size, K.g_2(null, key, content2))
            // With flag set, one more entry keyed by BaseBlockHolder("loadingItem", 12) is
            // appended after the items, so 5 items give 6 entries.
            if (flag) {
                val rowMarginLarge: q0.c_2 = AdvertingDomainMapper.a
                val key2: BaseBlockHolder = BaseBlockHolder("loadingItem", 12)
                val loadingType: MappingLambda = MappingLambda(4)
                val content3: q0.c_2 = q0.c_2(K.h_2(0), -857469575, true)
                intervals.d(1, K.g_2(key2, loadingType, content3))
            }
            return Unit
        }
        var action: () -> Any? = first as () -> Any?
        var legacyId: D0.g_2 = second as D0.g_2
        var dpHolder: D0.m = third as D0.m
        var getSelectedPackIdUseCase: W0.J_2 = p as W0.J_2
        // b() runs before a is read, so the pack is taken after that call.
        getSelectedPackIdUseCase.b()
        var pack: F0.b_2 = getSelectedPackIdUseCase.a
        // Nothing happens unless the first lambda returns true; a non-Boolean result fails the
        // cast.
        if (action() as Boolean) {
            if (flag) {
                val notifyDownload: Long = pack.s0()
                val highlightedElement: B1.c_2 = pack.b
                val deleteDatabase: Long = highlightedElement.s()
                highlightedElement.q().m()
                // The finally block calls h() and restores the value read from s() even when M or
                // f throws, so the earlier m() call is always paired.
                try {
                    (highlightedElement.b as a4.c_2).M(-1.0f, 1.0f, notifyDownload)
                    pack.f(legacyId, dpHolder)
                } finally {
                    highlightedElement.q().h()
                    highlightedElement.B(deleteDatabase)
                }
            } else {
                pack.f(legacyId, dpHolder)
            }
        }
        return Unit
    }
}
