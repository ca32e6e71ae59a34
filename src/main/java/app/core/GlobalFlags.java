/*
 * Holds process-wide static flags: two plain booleans and two atomic booleans, all starting false,
 * plus a zero constant.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GlobalFlags {

  public static boolean sFlagB = false;
  public static boolean sFlagC = false;
  public static final AtomicBoolean sFlagA = new AtomicBoolean(false);
  public static final AtomicBoolean sFlagD = new AtomicBoolean(false);
  public static final int DEFAULT_VALUE = 0;
}
