/*
 * Acts as a layout listener whose behaviour depends on the kind given at construction. Kind 0 runs
 * once on the first layout and animates a sheet from SheetController into place: it sets the
 * starting offsets, shows the header and animates either to an expanded position or toward 0. It
 * also fades in the avatar and tracks the open with an OpenTracker. Kind 1 forwards every layout
 * change to ListPage.onLayoutChanged. Any other kind resizes and shifts the drop-down of a
 * SearchView's AutoCompleteTextView to fit the view held in O on each layout.
 */
package app.callback;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import app.vrgclient.messenger.beta.R;
import callbacks.TrackerCallback;
import listeners.TrackerEndListener;
import screens.ListPage;
import tracking.OpenTracker;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0: {
                // Runs once after the first layout and moves the sheet into place.
                v.removeOnLayoutChangeListener(this);
                // The listener must be removed first; otherwise every later layout of v would
                // restart the opening animation.
                SheetController self = (SheetController) target;
                View avatarImage = self.avatarView;
                SwipeSheetView sheetDialog = self.sheetView;
                // Sets the swipe offset to the sheet's own height before any animation, so the
                // opening starts from that value.
                sheetDialog.setSwipeOffsetY(sheetDialog.getHeight());
                self.dimView.setAlpha(1f);
                // Float.MAX_VALUE marks that no initial offset was given, so the offset is applied
                // only when a real value was set.
                if (self.initialOffsetY != Float.MAX_VALUE) {
                    sheetDialog.setSwipeOffsetAnimationDisallowed(true);
                    sheetDialog.setOffsetY(self.initialOffsetY);
                    sheetDialog.setSwipeOffsetAnimationDisallowed(false);
                }
                self.headerView.setShown(true, true);

                // The tracker is started here and handed to the completion of whichever animation
                // runs below.
                OpenTracker done = new OpenTracker(null);
                done.start();

                if (self.expandedOnOpen || self.isExpanded()) {
                    // The target is the negated current offset plus the top action bar offset. For
                    // example, an offset of 300 and a bar offset of 40 give -260.
                    float startY = -sheetDialog.getOffsetY();
                    sheetDialog.animateOffsetTo(startY + sheetDialog.getTopActionBarOffsetY(), false, new TrackerCallback(done, 10));
                } else {
                    // When neither expandedOnOpen nor isExpanded holds, SWIPE_OFFSET_Y is animated
                    // toward 0 using q1.f_2 and q1.g_2 with the values 0.75 and 500.
                    q1.f_2 offsetAnim = new q1.f_2(sheetDialog, SheetProperties.SWIPE_OFFSET_Y, 0f);
                    q1.g_2 offsetSpring = new q1.g_2(0f);
                    offsetSpring.a(0.75f);
                    offsetSpring.b(500f);
                    offsetAnim.m = offsetSpring;
                    offsetAnim.a(new TrackerEndListener(done, 2));
                    offsetAnim.h();
                }
                sheetDialog.opened = true;

                if (self.fadeInAvatar && avatarImage != null) {
                    avatarImage.setAlpha(0f);
                    avatarImage.animate().alpha(1f).setDuration(220).start();
                }
                break;
            }
            case 1:
                ListPage.onLayoutChanged((ListPage) target);
                break;
            default: {
                // Lines up the suggestions drop-down with the search field.
                SearchView searchView = (SearchView) target;
                AutoCompleteTextView autoCompleteTextView = searchView.G;
                View anchorView = searchView.O;
                // Skips the work until the view in O has been laid out with more than one pixel of
                // width, because the drop-down width is derived from it.
                if (anchorView.getWidth() > 1) {
                    Resources res = searchView.getContext().getResources();
                    int iconPaddingPx = searchView.I.getPaddingLeft();
                    Rect dropDownPadding = new Rect();
                    boolean isLayoutRtl = m.t3_2.a(searchView);
                    int iconOffset = searchView.g0
                            ? (res.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width)
                            + res.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left))
                            : 0;
                    autoCompleteTextView.getDropDownBackground().getPadding(dropDownPadding);
                    // The offset is -padding.left in RTL layouts. Otherwise it is iconPadding -
                    // (padding.left + iconOffset): padding 8, icon offset 0 and icon padding 16
                    // give 8.
                    int dropDownPaddingStart = isLayoutRtl ? -dropDownPadding.left : iconPaddingPx - (dropDownPadding.left + iconOffset);
                    autoCompleteTextView.setDropDownHorizontalOffset(dropDownPaddingStart);
                    // The width is anchor + left + right padding + iconOffset - iconPadding, so an
                    // anchor of 400 with paddings 8 and 8, icon offset 0 and icon padding 16 gives
                    // 400.
                    autoCompleteTextView.setDropDownWidth((anchorView.getWidth() + dropDownPadding.left + dropDownPadding.right + iconOffset) - iconPaddingPx);
                }
                break;
            }
        }
    }
}
