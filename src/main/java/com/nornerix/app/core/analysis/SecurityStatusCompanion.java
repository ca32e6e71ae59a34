/*
 * Holds no members; an instance sits in SecurityStatus.Companion.
 */
package com.nornerix.app.core.analysis;

public final class SecurityStatusCompanion {
}
