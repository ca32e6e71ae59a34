package app.core;

// Stand-in for Guava's BaseEncoding.Alphabet (renamed internal): a name and its digit characters.
public final class HexAlphabet {
    public final String name;
    public final char[] digits;

    public HexAlphabet(String name, char[] digits) {
        this.name = name;
        this.digits = digits;
    }
}
