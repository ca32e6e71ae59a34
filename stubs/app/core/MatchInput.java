package app.core;

/**
 * Stands in for the renamed library input that InputMatcher matches against; nothing of it is
 * called.
 */
public class MatchInput {
}
