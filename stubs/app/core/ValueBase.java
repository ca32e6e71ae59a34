package app.core;

// Stand-in for Compose UI's base of small wrapper values (a value class base): equality is the
// subclass's own.
public abstract class ValueBase {
}
