/*
 * Declares no members beyond those it inherits from EntryBase.
 */
package app.core;

public interface ScreenEntry extends EntryBase {
}
