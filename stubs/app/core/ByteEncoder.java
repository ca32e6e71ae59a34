package app.core;

import java.io.IOException;

// Stand-in for Guava's BaseEncoding.StandardBaseEncoding (renamed internal): an encoding over an
// alphabet with optional padding; subclasses write the encoded bytes.
public abstract class ByteEncoder {
    public final HexAlphabet alphabet;
    public final Character paddingChar;

    public ByteEncoder(HexAlphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    public abstract void encodeTo(StringBuilder sb, byte[] source, int len) throws IOException;
}
