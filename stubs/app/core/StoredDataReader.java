package app.core;

import java.io.IOException;

// Stand-in for the datastore serializer's readFrom (renamed): reads the whole stored file.
public final class StoredDataReader {
    private StoredDataReader() {
    }

    public static StoredData read(BufferedInput input) throws IOException {
        return new StoredData(false, input.readAllBytes());
    }
}
