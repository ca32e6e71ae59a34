/*
 * Platform kinds, each carrying the fixed number that getNumber returns, from UNKNOWN_OS=0 to
 * WEB=3.
 */
package app.core;

public enum Platform implements NumberedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int code;

    private Platform(int i) {
        this.code = i;
    }

    @Override
    public final int getNumber() {
        return this.code;
    }
}
