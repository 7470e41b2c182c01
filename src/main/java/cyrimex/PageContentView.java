package cyrimex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ik0;
import org.telegram.ui.Components.w41;
import org.telegram.ui.Components.x41;

/**
 * The block list of a page, with a progress bar while loading: one cell per block (made and bound
 * by PageBlockCellFactory, holding the block's editor; a button row block is a PageButtonRowView) and a selection marker row
 * (PageItemCellFactory) between two blocks.
 */
public class PageContentView extends LinearLayout {

    private final ChatFragment fragment;
    private final ProgressBar progress;
    public final ik0 listView;
    /** The rows of the list, and the page entry each row shows. */
    public final ArrayList<x41> rows = new ArrayList<>();
    private final ArrayList<PageItem> rowItems = new ArrayList<>();
    private final PageMediaHolder mediaHolder = new PageMediaHolder();
    private final SelectionHolder selectionHolder;

    public PageContentView(Context context, ChatFragment fragment) {
        super(context);
        this.fragment = fragment;
        selectionHolder = new SelectionHolder(fragment);
        setOrientation(VERTICAL);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress);
        listView = new ik0(context, fragment.resourceProvider);
        listView.setAdapter(new androidx.recyclerview.widget.RecyclerView.Adapter<u4.b1_2>() {
            public int getItemCount() {
                return rows.size();
            }

            public int getItemViewType(int position) {
                return position;
            }

            public u4.b1_2 onCreateViewHolder(ViewGroup parent, int position) {
                x41 row = rows.get(position);
                if (row.H == mediaHolder && rowItems.get(position).block instanceof TL_iv.pageBlockButtonRow) {
                    return new u4.b1_2(buttonRow(position));
                }
                return new u4.b1_2(row.factory.d(getContext(), listView, 0, fragment.resourceProvider));
            }

            public void onBindViewHolder(u4.b1_2 holder, int position) {
                bind(holder.a, position);
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? VISIBLE : GONE);
    }

    /** Rebuilds the rows; animated is not used (the rows are replaced at once). */
    public void rebuild(boolean animated) {
        rebuild();
    }

    /** Rebuilds the rows from the page's blocks. */
    public void rebuild() {
        rows.clear();
        rowItems.clear();
        for (Object o : fragment.blocks) {
            PageItem item = (PageItem) o;
            if (item.hidden) {
                continue;
            }
            if (!rows.isEmpty()) {
                add(PageItemCellFactory.class, item, selectionHolder);
            }
            add(PageBlockCellFactory.class, item, mediaHolder);
        }
        listView.getAdapter().notifyDataSetChanged();
        new PageRefresher(fragment).notifyContentChanged();
    }

    private void add(Class<? extends w41> factory, PageItem item, Object holder) {
        x41 row = x41.L(factory);
        row.G = new IconType(item.block);
        row.H = holder;
        rows.add(row);
        rowItems.add(item);
    }

    /** Binds a row through its factory; a block cell gets its block's editor first. */
    private void bind(View view, int position) {
        x41 row = rows.get(position);
        PageItem item = rowItems.get(position);
        if (row.H == mediaHolder) {
            PageBlockView cell = (PageBlockView) view;
            cell.item = item;
            if (!(view instanceof PageButtonRowView)) {
                cell.editorView = editorOf(item);
                cell.editorView.setTag(item);
            }
        }
        row.factory.b(view, row, position + 1 < rows.size(), null, null);
    }

    /** The cell of a button row block: its buttons (up to 8) and its add button, edited through the page. */
    private PageButtonRowView buttonRow(int position) {
        PageButtonRowView view = new PageButtonRowView(fragment.blocks.indexOf(rowItems.get(position)), getContext(), fragment.resourceProvider);
        view.setBackground(new RoundedBackgroundDrawable(Theme.getColor(Theme.KEY_BACKGROUND, fragment.resourceProvider)));
        view.callback = fragment.buttonCallback;
        return view;
    }

    private View editorOf(PageItem item) {
        if (item.block instanceof org.telegram.tgnet.tl.TL_iv.pageBlockMap) {
            MapBlockView map = new MapBlockView(getContext());
            map.bind(item, fragment.getMapDelegate());
            return map;
        }
        BlockEditor editor = new BlockEditor(getContext(), item, new ChatFragmentCallback(fragment));
        editor.input.setHint(item.block.getClass().getSimpleName());
        editor.input.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                new PageRefresher(fragment).notifyContentChanged();
            }
        });
        editor.input.setOnFocusChangeListener((v, has) -> {
            if (has) {
                fragment.focused = editor;
            }
        });
        return editor;
    }

    /** The editors of the shown blocks. */
    public ArrayList<BlockEditor> editors() {
        ArrayList<BlockEditor> editors = new ArrayList<>();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (child instanceof PageBlockView && ((PageBlockView) child).editorView instanceof BlockEditor) {
                editors.add((BlockEditor) ((PageBlockView) child).editorView);
            }
        }
        return editors;
    }

    /** Updates what depends on the page's content: the send button. */
    public void onContentChanged() {
        fragment.updateSendButton();
    }
}
