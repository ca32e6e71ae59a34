/*
 * Holds no members; an instance sits in ShaderType.Companion.
 */
package com.nornerix.app.core.analysis;

public final class ShaderTypeCompanion {
}
