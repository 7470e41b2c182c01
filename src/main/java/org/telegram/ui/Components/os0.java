package org.telegram.ui.Components;

/** One media page: F is its tab type, w its list. */
public class os0 {
    public int F;
    public final List w = new List();

    public static class List {
        public void h1(int position, int offset) {
        }
    }
}
