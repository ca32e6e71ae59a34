package app.core;

/**
 * The boxed fields start as null, unlike sendScheduled, which starts false.
 */
public final class NumericHolder {
    public Double lastSendTime;
    public boolean sendScheduled;
    public Integer heldLevel;
}
