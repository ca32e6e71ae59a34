package app.core;

// Stand-in for the receiver of an effect's block under the name EffectScope (a disposable effect's
// scope is one: DisposableEffectScope).
public interface EffectScope {
}
