/*
 * Calls LayoutChangeHandler, DialogCallbacks and ScrollSpanTask directly on widgets built in the
 * test. The cases are lining up a SearchView drop-down with its field, opening a swipe sheet once,
 * the sheet controller's dialog callbacks, and binding rows into a q51 list that ScrollSpanTask
 * then regroups. Layout is forced by calling layout() by hand, which fires the layout-change
 * listeners at once.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import app.callbacks2.GridPage;
import app.callbacks2.ScrollSpanTask;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.q51;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class SheetAndListCallbacksTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void searchDropDownLinesUpWithTheField() {
        SearchView search = new SearchView(context());
        search.setIconifiedByDefault(false);
        search.I.setPadding(16, 0, 0, 0);
        GradientDrawable background = new GradientDrawable();
        background.setPadding(8, 0, 8, 0);
        search.G.setDropDownBackgroundDrawable(background);
        search.O.addOnLayoutChangeListener(new LayoutChangeHandler(search, 2));
        // Laying O out 400 wide fires the handler, and the drop-down width must then match that
        // 400.
        search.O.layout(0, 0, 400, 1);
        assertEquals(8, search.G.getDropDownHorizontalOffset());
        assertEquals(400, search.G.getDropDownWidth());
    }

    @Test
    public void sheetOpensOnceFromItsHeightToRest() {
        SheetController controller = new SheetController(context());
        SwipeSheetView sheet = controller.sheetView;
        sheet.addOnLayoutChangeListener(new LayoutChangeHandler(controller, 0));
        // The first layout, 800 high, fires the handler that starts the opening.
        sheet.layout(0, 0, 480, 800);
        // It starts from the sheet's height (800) and springs toward 0.
        assertTrue(sheet.getSwipeOffsetY() > 700f);
        assertTrue(sheet.opened);
        assertTrue(controller.headerView.shown);
        // Three seconds of main looper time lets the spring settle at rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0f, sheet.getSwipeOffsetY(), 0.01f);
        // A later layout does not start the opening again.
        sheet.layout(0, 0, 480, 900);
        assertEquals(0f, sheet.getSwipeOffsetY(), 0.01f);
    }

    @Test
    public void sheetDialogCallbacks() {
        SheetController controller = new SheetController(context());
        DialogCallbacks callbacks = new DialogCallbacks(controller);
        controller.sheet.show();
        assertEquals(Boolean.FALSE, callbacks.apply(null));
        // The offset starts at 120 so the two s calls can be told apart by whether it stays there
        // or drops to 0 depending on active.
        controller.offset.e(120f);
        controller.active = true;
        callbacks.s(false);
        assertEquals(120f, controller.offset.value, 0f);
        controller.active = false;
        callbacks.s(true);
        assertEquals(0f, controller.offset.value, 0f);
        // g with a null argument and 0 is expected to dismiss the sheet.
        callbacks.g(null, 0);
        assertFalse(controller.sheet.isShowing());
    }

    @Test
    public void emojiRowsBindAndGridTakesSpans() {
        testing.ServerReplies.launch(null);
        BaseFragment fragment = LaunchActivity.getLastFragment();
        // Three items are added, and only the first gets a nonzero code point. Its bound text must
        // start with that character followed by a space and its title.
        q51 list = new q51(fragment, (items, adapter) -> {
            items.add(ViewCellFactory.createItem(0x1F600, "Alpha", "one"));
            items.add(ViewCellFactory.createItem(0, "Beta", "two"));
            items.add(ViewCellFactory.createItem(0, "Gamma", "three"));
        }, null, null);
        TextItemView first = (TextItemView) list.container.getChildAt(0);
        assertEquals("\uD83D\uDE00 Alpha", first.textView.getText().toString());
        assertEquals("one", first.valueView.getText().toString());
        // ScrollSpanTask is built with 2 and 1. Afterwards the three items sit in two container
        // rows, the first of them holding two.
        new ScrollSpanTask(new GridPage(list), 2, 1).run();
        assertEquals(2, list.container.getChildCount());
        assertEquals(2, ((LinearLayout) list.container.getChildAt(0)).getChildCount());
    }
}
