// Stand-ins for Compose material3's bottom sheet semantics actions (LayoutSemanticsTask kind 1):
// ExpandClick is the expand action, CollapseClick the collapse action. Each launches the sheet
// state's move on the sheet's scope and answers true, as the sheet's actions do (the sheet's
// confirmValueChange is always true here).
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** expand(label) { scope.launch { sheetState.expand() }; true } */
class ExpandClick(
    @JvmField val sheet: SheetStateRef,
    @JvmField val scope: CoroutineScope,
    @JvmField val sheetState: SheetStateRef,
    @JvmField val actionKind: Int,
) : ActionFunction() {
    override fun invoke(): Boolean {
        scope.launch { expandSection(sheetState) }
        return true
    }
}

/** collapse(label) { scope.launch { sheetState.partialExpand() }; true } */
class CollapseClick(
    @JvmField val sheet: SheetStateRef,
    @JvmField val actionKind: Int,
    @JvmField val scope: CoroutineScope,
) : ActionFunction() {
    override fun invoke(): Boolean {
        scope.launch { collapseSection(sheet) }
        return true
    }
}
