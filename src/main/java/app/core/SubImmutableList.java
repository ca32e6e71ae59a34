/*
 * Presents a slice of a parent list without copying: index i reads the parent at i + offset, and
 * the array bounds shift by the parent's start. For example, offset 3 and size 4 map get(1) to
 * parent index 4 and subList(1, 3) to parent.subList(4, 6), so nested slices are built on the
 * parent, not on this view.
 */
package app.core;

public final class SubImmutableList extends OptionalValue {
  public final transient int offset;
  public final transient int size;

  public final OptionalValue parent;

  public SubImmutableList(OptionalValue parent, int offset, int count) {
    this.parent = parent;
    this.offset = offset;
    this.size = count;
  }

  @Override
  public final int arrayEnd() {
    return arrayStart() + size;
  }

  @Override
  public final int arrayStart() {
    return parent.arrayStart() + offset;
  }

  @Override
  public final boolean isPartialView() {
    return true;
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public final Object get(int index) {
    // Indexes are checked against this slice's size, not the parent's, so an index past the slice
    // throws even if the parent has that element.
    java.util.Objects.checkIndex(index, size);
    return parent.get(index + offset);
  }

  @Override
  public final Object[] backingArray() {
    return parent.backingArray();
  }

  @Override
  public final OptionalValue subList(int fromIndex, int toIndex) {
    java.util.Objects.checkFromToIndex(fromIndex, toIndex, size);
    return parent.subList(fromIndex + offset, toIndex + offset);
  }
}
