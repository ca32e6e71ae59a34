package app.core;

import java.util.ArrayList;

public final class ValueAttribute extends SlotOperation {
    /**
     * Shared instance built with size 0, value 1 and listId 1.
     */
    public static final ValueAttribute INSTANCE = new ValueAttribute(0, 1, 1);

    public ValueAttribute(int size, int value, int listId) {
        super(size, value, listId);
    }

    @Override // app.core.SlotOperation
    public String getParamName(int id) {
        // Only id 0 has its own name; every other id goes to the base class.
        return id == 0 ? "value" : super.getParamName(id);
    }

    @Override // app.core.SlotOperation
    public void apply(OperationArgs input, ApplyTarget context, TableWriter target, ComposerState output) {
        // Slot 0 of the input must hold a RememberObserver, and output.remembered must be an ArrayList.
        RememberObserver optionList = (RememberObserver) input.argument(0);
        ((ArrayList) output.remembered).add(optionList);
    }
}
