package app.core;

// Stand-in for the generated property reference provider::value that Compose's lazy list passes as
// its item-provider lambda (owner, name and JVM signature kept): invoking it reads the state's value.
public final class PropertyRef implements ItemProvider {
    public final Class owner;
    public final String name;
    public final String signature;
    private final StateValue target;

    public PropertyRef(int arity, int flags, Class owner, Object target, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.target = (StateValue) target;
    }

    @Override
    public Object invoke() {
        return target.getValue();
    }
}
