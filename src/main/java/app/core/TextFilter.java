/*
 * Contract exposing a value and a boolean test over text between start and end.
 */
package app.core;

public interface TextFilter {
    Object getValue();

    boolean filter(CharSequence text, int start, int end, MatchInfo result);
}
