package app.core;

// Stand-in for Compose runtime's OperationArgContainer: the object arguments of the operation
// being executed, by index.
public interface OperationArgs {
    Object argument(int index);
}
