package app.core;

/**
 * Stands in for the renamed library match part that InputMatcher.findAll returns; nothing of it is
 * called.
 */
public class MatchPart {
}
