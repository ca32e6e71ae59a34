/*
 * An abstract FragmentContainer subtype that adds no members of its own.
 */
package app.core;

public abstract class AbstractComponent
extends FragmentContainer {
}
