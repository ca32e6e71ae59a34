/*
 * Host spec that starts with the pattern "*" and passes 2 to TypedNode. The public pattern field
 * can be reassigned after construction.
 */
package app.core;

public final class WildcardHost extends TypedNode implements HostSpec {

    public String pattern = "*";

    public WildcardHost() {
        super(2);
    }
}
