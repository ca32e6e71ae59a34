/*
 * Holds a key and value fixed at construction and returned by getKey and getValue, while setValue
 * always throws UnsupportedOperationException, so the entry cannot be changed through the
 * Map.Entry interface.
 */
package app.core;

import java.io.Serializable;

public final class ImmutableEntry extends AbstractMapEntry implements Serializable {

  public final Object key;
  public final Object value;

  public ImmutableEntry(Object key, Object value) {
    super(0);
    this.key = key;
    this.value = value;
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    return value;
  }

  @Override
  public final Object setValue(Object value) {
    throw new UnsupportedOperationException();
  }
}
