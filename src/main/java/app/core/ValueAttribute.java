package app.core;

import java.util.ArrayList;

public final class ValueAttribute extends AttributeBase {
    /**
     * Shared instance built with size 0, value 1 and listId 1.
     */
    public static final ValueAttribute INSTANCE = new ValueAttribute(0, 1, 1);

    public ValueAttribute(int size, int value, int listId) {
        super(size, value, listId);
    }

    @Override // app.core.AttributeBase
    public String getName(int id) {
        // Only id 0 has its own name; every other id goes to the base class.
        return id == 0 ? "value" : super.getName(id);
    }

    @Override // app.core.AttributeBase
    public void collect(aa0 input, rn3 context, xw3 target, vg0 output) {
        // Slot 0 of the input must hold a ValueItem, and output.c must be an ArrayList.
        ValueItem optionList = (ValueItem) input.f(0);
        ((ArrayList) output.c).add(optionList);
    }
}
