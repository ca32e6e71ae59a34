/*
 * Wraps one result object as a value: two instances are equal when their results are equal, with
 * null matching null, and the hash is the result's hash or zero for a null result.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TypefaceResult {

  public final Object result;

  public TypefaceResult(Object result) {
    this.result = result;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof TypefaceResult) {
      Object objResult = ((TypefaceResult)obj).result;
      equal = Intrinsics.areEqual(result, objResult);
    }
    return equal;
  }

  @Override
  public final int hashCode() {
    Object r = result;
    int hash = 0;
    if (r != null) {
      hash = r.hashCode();
    }
    return hash;
  }

  @Override
  public final String toString() {
    return "AsyncTypefaceResult(result=" + result + ")";
  }
}
