/*
 * Subclasses supply an array of match parts and a boolean match test.
 */
package app.core;

public abstract class InputMatcher {
	public abstract MatchPart[] findAll(MatchInput input);

	public abstract boolean matches(MatchInput input);
}
