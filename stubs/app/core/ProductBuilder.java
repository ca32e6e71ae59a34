package app.core;

// Stand-in for Compose runtime-saveable's Saver as a state class's SAVER is typed. Made with a
// kind and a flag, it is the merged obfuscated class's other roles: the media player library's
// stream reader setup data (StreamParser, kind 9) and the billing purchase builder (kind 0). Only
// the saver role saves and restores, in the subclass that gives them.
public class ProductBuilder implements Saver {
    public final int kind;
    public final boolean flag;

    public ProductBuilder() {
        this(-1, false);
    }

    public ProductBuilder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object save(Object value) {
        throw new UnsupportedOperationException("ProductBuilder kind " + kind + " is no saver");
    }

    @Override
    public Object restore(Object saved) {
        throw new UnsupportedOperationException("ProductBuilder kind " + kind + " is no saver");
    }
}
