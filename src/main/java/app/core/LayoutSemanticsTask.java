/*
 * Captures six values at construction and reinterprets them per kind when invoked. Kind 0 walks
 * the placeables, pairs each with the constraints entry at the same index and places it through
 * LayoutHelpers using two extents and an alignment. Other kinds register accessibility actions on
 * the given SemanticsConfiguration, and which ones depends on the sheet's current anchored value.
 * Both paths return Unit.
 */
package app.core;

import androidx.compose.ui.semantics.SemanticsConfiguration;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Function1 with two bodies chosen by kind: 0 places measured children, and any other value sets
 * sheet accessibility actions. fourth is read as an Extent in kind 0 and as a String otherwise.
 */
public final class LayoutSemanticsTask extends Lambda implements Function1 {

    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Serializable fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * i becomes kind; the arguments are stored unchecked, so a wrong type only surfaces as a
     * ClassCastException inside invoke.
     */
    public LayoutSemanticsTask(Object first, Object second, Object third, Serializable fourth, Object fifth, Object sixth, int i) {
        super(1);
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(kind) {
            case 0:
                Placeable[] placeables = (Placeable[]) first;
                List constraints = (List) second;
                MeasureScope measureScope = (MeasureScope) third;
                Serializable extent = fourth;
                Object ext = fifth;
                Object alignment = sixth;
                
                Placer placer = (Placer) obj;
                Extent e1 = (Extent) extent;
                Extent e2 = (Extent) ext;
                AxisPolicy alignment1 = (AxisPolicy) alignment;
                int i = 0;
                // constraints must have at least as many entries as placeables, because i advances
                // in step with the loop and a shorter list throws on get.
                for (Placeable placeable : placeables) {
                    placeable.getClass();
                    Constraints c = (Constraints) constraints.get(i);
                    // The layout direction is read from measureScope for each placeable, and both
                    // extent values plus the alignment are passed unchanged to every placement.
                    LayoutHelpers.place(placer, placeable, c, measureScope.getLayoutDirection(), e1.value, e2.value, alignment1.alignment);
                    i++;
                }
                return Unit.INSTANCE;
            default:
                SheetStateRef sheetContext = (SheetStateRef) first;
                String str1 = (String) second;
                String str2 = (String) third;
                String str3 = (String) fourth;
                Function0 function0 = (Function0) fifth;
                CoroutineScope coroutineScope = (CoroutineScope) sixth;
                
                SemanticsConfiguration configuration = (SemanticsConfiguration) obj;
                ActionFunction actionFunction = new ActionFunction(1, function0);
                // The dismiss action is set on every call, labelled str1 and running function0
                // through ActionFunction.
                configuration.set(SemanticsKeys.DISMISS, new AccessibilityAction(str1, actionFunction));
                
                SheetStateHolder stateHolder = sheetContext.state;
                SheetValue value = (SheetValue) stateHolder.anchorState.getValue();
                SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;
                // Expand is offered only while the sheet is partially expanded. Otherwise,
                // collapse is offered only if PartiallyExpanded is one of the anchors. When
                // neither holds, only dismiss is registered.
                if (value == partiallyExpanded) {
                    ExpandClick expandClick = new ExpandClick(sheetContext, coroutineScope, sheetContext, 7);
                    configuration.set(SemanticsKeys.EXPAND, new AccessibilityAction(str2, expandClick));
                } else if (stateHolder.anchors().map.containsKey(partiallyExpanded)) {
                    CollapseClick collapseClick = new CollapseClick(sheetContext, 17, coroutineScope);
                    configuration.set(SemanticsKeys.COLLAPSE, new AccessibilityAction(str3, collapseClick));
                }
                return Unit.INSTANCE;
        }
    }
}
