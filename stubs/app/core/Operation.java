package app.core;

// Stand-in for Compose runtime's change-list Operation, the one kind the code pushes itself.
public final class Operation {
    public static final Operation SIDE_EFFECT = new Operation("SideEffect", 0, 1);

    public final String name;
    public final int intCount;
    public final int objectCount;

    private Operation(String name, int intCount, int objectCount) {
        this.name = name;
        this.intCount = intCount;
        this.objectCount = objectCount;
    }

    public String intParamName(int index) {
        return "IntParameter(" + index + ")";
    }

    public String objectParamName(int index) {
        return "ObjectParameter(" + index + ")";
    }
}
