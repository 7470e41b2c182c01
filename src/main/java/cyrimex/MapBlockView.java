package cyrimex;

import android.content.Context;
import android.widget.TextView;

import org.telegram.tgnet.tl.TL_iv;

/** Shows a map block: its caption, once the page's map delegate has bound it. */
public class MapBlockView extends TextView {

    /** Supplies what a map block shows. */
    public interface Delegate {
        CharSequence describe(TL_iv.PageBlock block);
    }

    public PageItem item;

    public MapBlockView(Context context) {
        super(context);
    }

    public void bind(PageItem item, Delegate delegate) {
        this.item = item;
        setText(delegate.describe(item.block));
    }
}
