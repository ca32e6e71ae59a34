package app.core;

/**
 * Stands in for the renamed library match record that TextFilter.filter may fill; nothing of it is
 * called.
 */
public class MatchInfo {
}
