package app.core;

/**
 * Stands in for the dependency-injection component a ModuleFactory asks for its bindings (the
 * module's provide methods are not in the app's sources): binding key and the inputs it depends on.
 */
public interface DependencySource {
    Object provide(int module, int key, Object[] inputs);
}
