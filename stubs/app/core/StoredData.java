package app.core;

// Stand-in for the datastore value a read scope returns (renamed): the stored bytes, or the default
// value when no file exists.
public final class StoredData {
    public final boolean isDefault;
    public final byte[] bytes;

    public StoredData(boolean isDefault) {
        this(isDefault, new byte[0]);
    }

    public StoredData(boolean isDefault, byte[] bytes) {
        this.isDefault = isDefault;
        this.bytes = bytes;
    }
}
