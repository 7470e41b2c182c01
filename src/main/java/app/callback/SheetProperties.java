/*
 * Exposes a sheet's swipe offset as a named animatable property.
 */
package app.callback;

/** Animatable properties of a sheet. */
public final class SheetProperties {
    /**
     * a reads and b writes SwipeSheetView's swipe offset; any other target class fails on the
     * cast.
     */
    public static final q1.i_2 SWIPE_OFFSET_Y = new q1.i_2("swipeOffsetY") {
        @Override
        public float a(Object target) {
            return ((SwipeSheetView) target).getSwipeOffsetY();
        }

        @Override
        public void b(Object target, float value) {
            ((SwipeSheetView) target).setSwipeOffsetY(value);
        }
    };

    private SheetProperties() {
    }
}
