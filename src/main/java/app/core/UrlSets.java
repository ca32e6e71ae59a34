/*
 * Groups two new, empty, mutable URL sets with the owner passed in; nothing here adds to them.
 */
package app.core;

import java.util.HashSet;

public final class UrlSets {
    public final HashSet visitedUrls;
    public final HashSet pendingUrls;
    public final UrlOwner owner;
    
    public UrlSets(UrlOwner owner) {
        this.owner = owner;
        this.visitedUrls = new HashSet<>();
        this.pendingUrls = new HashSet<>();
    }
}
