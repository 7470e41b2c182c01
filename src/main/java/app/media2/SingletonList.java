/*
 * A one-element list over an array whose elements sit in every other slot from offset; the
 * constructor fixes the size at 1.
 */
package app.media2;

public final class SingletonList extends j9_2 {
   public final transient Object[] elements;
   public final transient int offset;
   public final transient int length;

   public SingletonList(Object[] elements, int offset) {
      this.elements = elements;
      this.offset = offset;
      this.length = 1;
   }

   @Override
   public final Object get(int index) {
      x5_2.a(index, this.length);
      // Elements sit in every other slot, starting at the offset.
      Object element = this.elements[index + index + this.offset];
      // A null slot throws NullPointerException here, so get never returns null.
      element.getClass();
      return element;
   }

   @Override
   public final int size() {
      return this.length;
   }
}
