package app.core;

// Stand-in for Compose runtime-saveable's autoSaver(): the value is saved as it is.
public final class Savers {
    public static final SaverKind DEFAULT = new SaverKind() {
        @Override
        public Object save(Object value) {
            return value;
        }

        @Override
        public Object restore(Object saved) {
            return saved;
        }
    };

    private Savers() {
    }
}
