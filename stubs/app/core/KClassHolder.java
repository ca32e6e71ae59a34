package app.core;

// Stand-in for kotlin.reflect.KClass under its renamed name.
public interface KClassHolder {
}
