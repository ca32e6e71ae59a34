package app.core;

// Stand-in for the input event a semantics lambda of another kind is handed (it only runs its
// callback), under the name UiEvent; it has no members of its own.
public interface UiEvent {
}
