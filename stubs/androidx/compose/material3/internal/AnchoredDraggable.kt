// Stand-in for Compose material3's internal AnchoredDraggableState.animateTo(targetValue,
// velocity) over the sheet's drag state (app.core.SheetStateHolder): no frames run here, so an
// anchored target is taken at once.
package androidx.compose.material3.internal

import app.core.SheetStateHolder
import app.core.SheetValue

@Suppress("UNUSED_PARAMETER")
fun SheetStateHolder.animateTo(targetValue: SheetValue, velocity: Float) {
    moveTo(targetValue)
}
