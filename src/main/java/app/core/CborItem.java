package app.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public abstract class CborItem implements Comparable<CborItem> {

	/**
	 * Parses one CBOR data item from a byte array.
	 * @param data a CBOR data item
	 * @return the parsed data item
	 * @throws CborException if the bytes do not represent a valid data item
	 */
	public static CborItem decode(byte... data) throws CborException {
		// The array is copied so that later changes by the caller cannot affect parsing. A null
		// argument throws NullPointerException before length is read.
		data = Arrays.copyOf(Objects.requireNonNull(data), data.length);
		var in = new CborInputStream(new ByteArrayInputStream(data));
		try {
			return CborReader.readDataItem(in);
		} finally {
			try {
				// A failure on close is ignored, so the parse result or its exception is what the
				// caller sees.
				in.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}


	/**
	 * Returns the type of this CBOR data item.
	 * @return the type of this data item
	 */
	public abstract int getType();

	public int getTag() { return 0; }


	public static int majorType(byte b) {
		// The byte is sign-extended, and masking with 7 keeps the top three bits. For example,
		// 0xA2 is 1010 0010, which gives 5.
		return (b >> 5) & 7;
	}


	public final <T extends CborItem> T castTo(Class<T> clazz) throws CborTypeException {
		if (clazz.isInstance(this))
			return clazz.cast(this);
		else
			throw new CborTypeException("Expected a " + clazz.getName() + " value, but got " + getClass().getName());
	}
}
