/*
 * Runs a chat screen that shows the latest messages of one dialog above an editable list of page
 * blocks, and sends those blocks as a rich message. The blocks list of PageItems is the shared
 * model: the editors in contentView hold the live text, and applyEdits copies it back into the
 * blocks before anything reads or reshapes them, such as sending, previewing, inserting or
 * layoutListener.onBlocksWillChange. After the list changes, layoutListener rebuilds contentView.
 * Network work goes through ConnectionsManager: loadHistory fetches 20 messages and rebuilds the
 * history rows, and a send posts the page and, on success, resets it to one empty paragraph and
 * reloads. Views, contentView and layoutListener are created in createView, so the methods that
 * touch them need it to have run first.
 */
package cyrimex;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.RichMessageLayout;
import org.telegram.messenger.RichSelection;
import org.telegram.messenger.cf_2;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Cells.PageCellLayout;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.ToggleControl;
import org.telegram.ui.Components.q51;
import org.telegram.ui.Components.x41;

/**
 * A chat with its page-block composer: the chat's messages, then the blocks of the message being
 * written, each in its own editor, and a bar of block actions. Opened with a "user_id" or
 * "chat_id" argument (dialog id: users positive, chats negative).
 */
public class ChatFragment extends BaseFragment {

    /** The blocks a new page starts with. */
    public static final ArrayList DEFAULT_BLOCKS = new ArrayList(Collections.singletonList(new TL_iv.pageBlockParagraph()));

    /**
     * Page order of the PageItems; a group is an item followed by the items of greater depth right
     * after it (see getGroupEnd).
     */
    public final ArrayList blocks = new ArrayList();
    public PageLayoutListener layoutListener;
    public PageContentView contentView;
    /**
     * Only back, retry, done, refresh, block action and content change do anything; the other
     * callbacks are empty.
     */
    public PageActionListener actionListener = new PageActionListener() {
        public void onHide() {
        }

        public void onBack() {
            finishFragment();
        }

        public void onRetry() {
            loadHistory();
        }

        public void onDone() {
            send();
        }

        public void onRefresh() {
            refreshPage(ChatFragment.this);
        }

        public void onBlockAction(ButtonHandler button, View view) {
            // The handler runs as is; the tapped view is ignored.
            button.handle();
        }

        public void onBlockMenuRequested(TextButtonInserter owner, View view) {
        }

        public void onFontSizeChanged(int direction) {
        }

        public void onPageChanged(int direction) {
        }

        public void onMediaSelected(IconType block) {
        }

        public void onLinkEdited(BlockEditor editor, String link) {
        }

        public void onSelectionChanged(ChatEditText editText, boolean hasSelection) {
        }

        public void onContentChanged() {
            new PageRefresher(ChatFragment.this).notifyContentChanged();
        }

        public boolean onScrollProgress(float progress) {
            // Always reports the scroll as not handled.
            return false;
        }

        public org.telegram.ui.Components.ActionPopup createActionPopup(View view) {
            return new org.telegram.ui.Components.ActionPopup(view);
        }
    };
    public final PageCellLayout cellLayout = new PageCellLayout();
    public TextSelectionHelper textSelectionHelper = new TextSelectionHelper();

    public TextSelectionHelper getTextSelectionHelper() {
        return textSelectionHelper;
    }
    public android.content.res.Resources resources;
    public org.telegram.ui.ActionBar.u6_2 resourceProvider;
    public boolean insertingButton;
    /**
     * The editor last focused through focusBlock, or null; its item can have left blocks since,
     * which anchor() checks.
     */
    public BlockEditor focused;
    /**
     * Set by setToggleState and read by sends and by the timer toggle's state supplier.
     */
    public boolean withTimer;
    /** The self-destruct timer values offered, in seconds, and the chosen one. */
    public static final int[] TIMER_VALUES = {30, 60, 3600, 86400, 604800};
    /**
     * Starts at the first offered value; turning the timer off in chooseTimer keeps the last
     * chosen value here.
     */
    public int timerSeconds = 30;
    /** Reloads the history when the next sent message's timer ends. */
    private final Runnable expiryReload = this::loadHistory;
    /**
     * Set by tapping a history row; cleared after a successful send.
     */
    public MessageRow replyRow;
    /**
     * Oldest message first, because loadHistory reverses the server's order.
     */
    public final ArrayList<TLRPC.Message> history = new ArrayList<>();
    /** The row of the newest rich message; its selected text (a Find match or the user's) is what Copy takes. */
    public TextView richRow;
    /**
     * Length of the reply prefix put before richRow's text; it converts offsets between the row's
     * text and the message's text.
     */
    private int richRowPrefix;

    private ScrollView scrollView;
    private LinearLayout historyView;
    private TextView sendButton;
    private TextView statusView;
    private EditText searchField;

    public ChatFragment(Bundle args) {
        super(args);
        // A new page starts with one empty paragraph at depth 0 with group size 0.
        blocks.add(new PageItem(new TL_iv.pageBlockParagraph(), 0, 0));
    }

    public long getDialogId() {
        long userId = arguments == null ? 0 : arguments.getLong("user_id", 0);
        // A nonzero user_id wins; otherwise chat_id is negated, so chat_id 42 gives -42. With
        // neither, or with no arguments, the id is 0.
        return userId != 0 ? userId : -(arguments == null ? 0 : arguments.getLong("chat_id", 0));
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle(String.valueOf(getDialogId()));
        resources = context.getResources();
        resourceProvider = getResourceProvider();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        historyView = new LinearLayout(context);
        historyView.setOrientation(LinearLayout.VERTICAL);
        contentView = new PageContentView(context, this);
        // Links block changes to contentView: pending edits are flushed before a change and the
        // view is rebuilt after it. insertBlockWithCaption and setPlainTextBlock call it without a
        // null check.
        layoutListener = new PageLayoutListener() {
            public void onLayoutChanged() {
                contentView.requestLayout();
            }

            public void onBlocksWillChange() {
                applyEdits();
            }

            public void onBlocksChanged() {
                contentView.rebuild();
            }

            public void refresh() {
                contentView.rebuild();
            }

            public void invalidate() {
                contentView.invalidate();
            }

            public void onEditStart() {
                textSelectionHelper.f(false);
            }

            public void onEditEnd() {
                applyEdits();
            }
        };
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(historyView);
        page.addView(contentView);
        scrollView = new ScrollView(context);
        scrollView.addView(page);
        // A height of 0 with weight 1 lets the scroll view take the space left over by the status
        // line, the search field and the bar.
        root.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1f));

        statusView = new TextView(context);
        root.addView(statusView);
        searchField = new EditText(context);
        searchField.setHint("search");
        FocusHelper searchFocus = new FocusHelper();
        searchFocus.onChange = () -> searchField.setHint(searchFocus.focused ? "type words, then Find" : "search");
        searchField.setOnFocusChangeListener(new FocusChangeHandler(searchFocus, 0));
        root.addView(searchField);

        LinearLayout bar = new LinearLayout(context);
        // One PageHolder is shared by all the bar actions of this view.
        PageHolder holder = new PageHolder(this);
        // Each insert action adds a block after anchor() with its own inserter type; insertBlock
        // lists what the types 5 to 9 add.
        addAction(bar, "Heading", v -> new PageBlockInserter(holder, anchor(), 2).run());
        addAction(bar, "Paragraph", v -> new PageBlockInserter(holder, anchor(), 5).run());
        addAction(bar, "Quote", v -> new PageBlockInserter(holder, anchor(), 6).run());
        addAction(bar, "Pullquote", v -> new PageBlockInserter(holder, anchor(), 7).run());
        addAction(bar, "Code", v -> new PageBlockInserter(holder, anchor(), 8).run());
        addAction(bar, "Footer", v -> new PageBlockInserter(holder, anchor(), 9).run());
        addAction(bar, "Button", v -> insertButton());
        // The button row is inserted directly, without a PageBlockInserter.
        addAction(bar, "Button row", v -> insertBlockAfter(anchor(), new TL_iv.pageBlockButtonRow()));
        addAction(bar, "Math", v -> editMath(holder));
        addAction(bar, "Apply", v -> {
            // Apply and Remove act only on a focused editor, as PageButtonListener kinds 0 and 1.
            if (focused != null) new PageButtonListener(focused, 0).onAction();
        });
        addAction(bar, "Remove", v -> {
            if (focused != null) new PageButtonListener(focused, 1).onAction();
        });
        // The toggle reads its state from withTimer and its text from formatTimer(timerSeconds).
        ToggleControl timer = new ToggleControl(context, "Timer", () -> withTimer);
        timer.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8));
        timer.onText = () -> formatTimer(timerSeconds);
        // A tap opens the value list rather than flipping the toggle.
        timer.setOnClickListener(v -> chooseTimer(holder, timer));
        bar.addView(timer);
        addAction(bar, "Rich", v -> new RichMessageSheet(currentAccount, context, this, resourceProvider).show());
        addAction(bar, "Preview", v -> showPreview(context));
        addAction(bar, "Rows", v -> showRows(context));
        addAction(bar, "Find", v -> find());
        addAction(bar, "Copy", v -> copy());
        sendButton = addAction(bar, "Send", v -> send());
        WrapContentScrollView barScroll = new WrapContentScrollView(context, 0);
        barScroll.addView(bar);
        root.addView(barScroll);

        // Shows the starting paragraph at once, then starts fetching the history.
        contentView.rebuild();
        loadHistory();
        fragmentView = root;
        return root;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Drops a pending expiry reload so that it cannot run after the fragment is destroyed.
        AndroidUtilities.cancelRunOnUIThread(expiryReload);
    }

    /**
     * Returns the new button so that the caller can keep it, as it does for Send.
     */
    private TextView addAction(LinearLayout bar, String label, View.OnClickListener listener) {
        TextView button = new TextView(bar.getContext());
        button.setText(label);
        button.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8));
        button.setOnClickListener(listener);
        bar.addView(button);
        return button;
    }

    private PageItem anchor() {
        // The focused item is used only while it is still in blocks; otherwise the last block is
        // used, and an empty page gives null, which makes inserts go to the end.
        if (focused != null && blocks.contains(focused.item)) {
            return focused.item;
        }
        return blocks.isEmpty() ? null : (PageItem) blocks.get(blocks.size() - 1);
    }

    /** Puts the text of every editor into its block. */
    public void applyEdits() {
        // Before createView there are no editors, so nothing is copied.
        if (contentView == null) {
            return;
        }
        for (BlockEditor editor : contentView.editors()) {
            BlockEditor.applyEdit(editor.item.block, editor.input.getText());
        }
    }

    /** Edits the focused formula block (CallbackTask 13) or adds a new one after the focus (CallbackTask 10). */
    private void editMath(PageHolder holder) {
        TL_iv.pageBlockMath math = focused != null && focused.item.block instanceof TL_iv.pageBlockMath
                ? (TL_iv.pageBlockMath) focused.item.block : null;
        if (math != null) {
            // Pending edits are written first, so the dialog opens on the block's current source.
            applyEdits();
        }
        new MathBlockEditor(this).show(math, math != null ? new app.callback.CallbackTask(13, this, math) : new app.callback.CallbackTask(10, holder, null));
    }

    /** Makes the focused editor's selection (or its whole text) a link button. */
    private void insertButton() {
        if (focused == null) {
            return;
        }
        ChatEditText input = focused.input;
        int start = input.getSelectionStart(), end = input.getSelectionEnd();
        // With no selection the whole text is used: a caret inside "Open docs" gives the range 0
        // to 9.
        if (start == end) {
            start = 0;
            end = input.length();
        }
        new TextButtonInserter(this, input, start, end, null).applyButton(urlType(input.getText().subSequence(start, end).toString()));
    }

    /** The link of a button labelled label. */
    private static TL_keyboard.inlineButtonTypeUrl urlType(String label) {
        TL_keyboard.inlineButtonTypeUrl type = new TL_keyboard.inlineButtonTypeUrl();
        type.url = "https://t.me/" + label.trim().replace(' ', '_');
        return type;
    }

    /** Taps in a button row block: the add button adds a button, a button is edited. */
    public final PageButtonCallback buttonCallback = new PageButtonCallback() {
        public void onButtonClick(PageButtonRowView row, int index) {
            editButton(row, index);
        }

        public void onAddButton(PageButtonRowView row) {
            // Index -1 marks a new button for editButton.
            editButton(row, -1);
        }
    };

    /** Asks for a button's label: a new button (index -1) is added, an edited one relabelled, one left empty removed. */
    private void editButton(PageButtonRowView row, int index) {
        TL_iv.pageBlockButtonRow block = (TL_iv.pageBlockButtonRow) row.item.block;
        Context context = getParentActivity();
        EditText field = new EditText(context);
        field.setHint("label");
        if (index >= 0) {
            // An existing button's label is filled in for editing.
            field.setText(SpanUtils.toSpannable(block.buttons.get(index).text));
        }
        new org.telegram.ui.ActionBar.AlertDialog.Builder(context).setTitle("Button").setView(field)
            .setPositiveButton(context.getString(android.R.string.ok), new DialogActionListener(() -> {
                String label = field.getText().toString().trim();
                TL_iv.textButton button = new TL_iv.textButton();
                button.text = SpanUtils.toRichText(new android.text.SpannableStringBuilder(label));
                button.type = urlType(label);
                button.style = new TL_keyboard.RichButtonStyle();
                // A new button is added only with a non-empty label and fewer than 8 buttons; at 8
                // the tap adds nothing. An empty label for a new button also adds nothing.
                if (index < 0 && !label.isEmpty() && block.buttons.size() < 8) {
                    block.buttons.add(button);
                } else if (index >= 0 && label.isEmpty()) {
                    block.buttons.remove(index);
                } else if (index >= 0) {
                    // The replacement gets a fresh style and a URL built from the new label, so
                    // the old button's type and style are not kept.
                    block.buttons.set(index, button);
                }
                // The row view is rebuilt in every case, including when nothing changed.
                row.rebuildButtons();
                new PageRefresher(this).notifyContentChanged();
            }, 0))
            .setNegativeButton(context.getString(android.R.string.cancel), null)
            .show();
    }

    public void updateSendButton() {
        if (sendButton != null) {
            // Edits are flushed first, so the button reflects the current text; before createView
            // sendButton is null and nothing happens.
            applyEdits();
            sendButton.setEnabled(!pageMessage().blocks.isEmpty());
        }
    }

    /** The page as a rich message: every block whose text is not empty. */
    public TL_iv.RichMessage pageMessage() {
        TL_iv.RichMessage message = new TL_iv.RichMessage();
        for (Object o : blocks) {
            TL_iv.PageBlock block = ((PageItem) o).block;
            // Each block is tested alone by wrapping it in a one-block message: an empty paragraph
            // is dropped, and a button row with two buttons is kept even without text.
            TL_iv.RichMessage one = new TL_iv.RichMessage();
            one.blocks.add(block);
            if (!RichSelection.extractBlockTexts(one).isEmpty()
                    || block instanceof TL_iv.pageBlockButtonRow && !((TL_iv.pageBlockButtonRow) block).buttons.isEmpty()) {
                message.blocks.add(block);
            }
        }
        return message;
    }

    public void send() {
        applyEdits();
        // The plain text becomes the message text; the rich page is read again from blocks when
        // the request is built.
        String text = RichSelection.toPlainText(RichSelection.extractBlockTexts(pageMessage()), null);
        MessageRow reply = replyRow;
        // The send is queued on the UI thread; a reply id of 0 means no reply.
        post(new DeferredMessageSend(this, currentAccount, text, withTimer, timerSeconds, 0, reply == null ? 0 : reply.message.id, 0, 0, reply));
    }

    public void sendMessage(cf_2 m) {
        send(m, 0);
    }

    /**
     * Replies to the row's message; sendMessage passes 0 for no reply.
     */
    public void sendReply(MessageRow row, cf_2 m) {
        send(m, row.message.id);
    }

    private void send(cf_2 m, int replyTo) {
        TLRPC.TL_messages_sendMessage req = new TLRPC.TL_messages_sendMessage();
        req.peer = getMessagesController().getInputPeer(getDialogId());
        req.message = m.text;
        // The current nanosecond clock gives the request its random id.
        req.random_id = System.nanoTime();
        // The message gets a time-to-live only when the timer is on.
        req.ttl_period = m.withTimer ? m.timer : 0;
        req.reply_to_msg_id = replyTo;
        TL_iv.RichMessage rich = pageMessage();
        // An empty page sends the text without a rich message.
        req.rich_message = rich.blocks.isEmpty() ? null : rich;
        ConnectionsManager.getInstance(m.account).sendRequest(req, (response, error) -> {
            // On error, the text is shown and the page and the reply target are kept as they were.
            if (error != null) {
                statusView.setText(error.text);
                return;
            }
            // For each new-message update, a DeferredAction of kind 2 is posted with the message
            // id and its pts.
            for (TLRPC.Update update : ((TLRPC.Updates) response).updates) {
                if (update instanceof TLRPC.TL_updateNewMessage) {
                    TLRPC.TL_updateNewMessage u = (TLRPC.TL_updateNewMessage) update;
                    MessagesController controller = MessagesController.getInstance(m.account);
                    controller.a.postRunnable(new DeferredAction(controller, u.message.id, u.pts, u.pts, 2));
                }
            }
            // After success, the reply is cleared, the page goes back to one empty paragraph, and
            // the history is reloaded.
            replyRow = null;
            blocks.clear();
            blocks.add(new PageItem(new TL_iv.pageBlockParagraph(), 0, 0));
            contentView.rebuild();
            loadHistory();
        });
    }

    private void loadHistory() {
        TLRPC.TL_messages_getHistory req = new TLRPC.TL_messages_getHistory();
        req.peer = getMessagesController().getInputPeer(getDialogId());
        req.limit = 20;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            // A failed load leaves the rows that are already shown.
            if (response == null) {
                return;
            }
            history.clear();
            history.addAll(((TLRPC.messages_Messages) response).messages);
            // The reverse puts the oldest message at the top, and leaves richRow on the newest
            // rich message.
            Collections.reverse(history);
            historyView.removeAllViews();
            richRow = null;
            // Any earlier expiry reload is dropped here, so at most one stays pending.
            AndroidUtilities.cancelRunOnUIThread(expiryReload);
            int next = Integer.MAX_VALUE;
            for (TLRPC.Message message : history) {
                if (message.ttl_period > 0) {
                    // Keeps the earliest expiry: a message at 1000 with ttl 30 and one at 1010
                    // with ttl 3600 give 1030.
                    next = Math.min(next, message.date + message.ttl_period);
                }
                TextView row = new TextView(historyView.getContext());
                String text = message.rich_message != null
                    ? RichSelection.toPlainText(RichSelection.extractBlockTexts(message.rich_message), null) : message.message;
                // A reply to message 57 is shown as "> 57 " before the text, and the prefix length
                // is saved with richRow.
                String prefix = message.reply_to_msg_id != 0 ? "> " + message.reply_to_msg_id + " " : "";
                row.setText(prefix + text);
                // Only rich rows can be selected; the last rich row in the loop becomes richRow.
                if (message.rich_message != null) {
                    row.setTextIsSelectable(true);
                    richRow = row;
                    richRowPrefix = prefix.length();
                }
                row.setOnClickListener(v -> {
                    replyRow = new MessageRow(MessageRow.TYPE_TEXT, message);
                    statusView.setText("reply " + message.id);
                });
                historyView.addView(row);
                // Messages without a rich message loop over an empty list.
                for (TL_iv.PageBlock block : message.rich_message != null ? message.rich_message.blocks : new ArrayList<TL_iv.PageBlock>()) {
                    if (block instanceof TL_iv.pageBlockButtonRow) {
                        // a sent row shows its buttons, without the add button
                        PageButtonRowView buttons = new PageButtonRowView(message.rich_message.blocks.indexOf(block), historyView.getContext(), resourceProvider);
                        buttons.item = new PageItem(block, 0, 0);
                        buttons.rebuildButtons();
                        buttons.addButton.setVisibility(View.GONE);
                        historyView.addView(buttons);
                    }
                }
            }
            if (next != Integer.MAX_VALUE) {
                int now = ConnectionsManager.getInstance(currentAccount).getCurrentTime();
                // The delay is the time to the earliest expiry, not below 0: next 1030 at now 1000
                // gives 30000 ms, and an expiry already passed reloads at once.
                AndroidUtilities.runOnUIThread(expiryReload, Math.max(0, next - now) * 1000L);
            }
        });
    }

    /** Offers the timer values; off (item 0) or a value turns the timer off or on through PageToggleTask. */
    private void chooseTimer(PageHolder holder, ToggleControl timer) {
        CharSequence[] items = new CharSequence[TIMER_VALUES.length + 1];
        // Item 0 is off, and items 1 onward follow TIMER_VALUES.
        items[0] = "off";
        for (int i = 0; i < TIMER_VALUES.length; i++) {
            items[i + 1] = formatTimer(TIMER_VALUES[i]);
        }
        new org.telegram.ui.ActionBar.AlertDialog.Builder(getParentActivity()).setTitle("Timer").setItems(items, (dialog, which) -> {
            if (which > 0) {
                // Item 3 picks TIMER_VALUES[2], 3600 seconds.
                timerSeconds = TIMER_VALUES[which - 1];
            }
            // PageToggleTask gets the raw item index, so 0 means off.
            new PageToggleTask(holder, timer, which).run();
        }).show();
    }

    public static String formatTimer(int seconds) {
        // Integer division in the largest unit that fits: 45 gives "45 s", 90 gives "1 min", 5400
        // gives "1 h" and 604800 gives "1 w".
        return seconds < 60 ? seconds + " s" : seconds < 3600 ? seconds / 60 + " min"
            : seconds < 86400 ? seconds / 3600 + " h" : seconds < 604800 ? seconds / 86400 + " d" : seconds / 604800 + " w";
    }

    /** Shows the page's text in an overlay sheet that grows out of a preview. */
    private void showPreview(Context context) {
        // Edits are flushed first, and only the plain text of the page is shown.
        applyEdits();
        OverlaySheet sheet = new OverlaySheet(context, resourceProvider);
        sheet.hasPreview = true;
        sheet.previewDrawable = new android.graphics.drawable.GradientDrawable();
        TextView page = new TextView(context);
        page.setText(RichSelection.toPlainText(RichSelection.extractBlockTexts(pageMessage()), null));
        page.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(16), AndroidUtilities.dp(16), AndroidUtilities.dp(80));
        sheet.container.addView(page);
        sheet.show();
    }

    /** Shows the chat's messages as list rows: messages with a document in document cells, the rest in message-row cells. */
    private void showRows(Context context) {
        q51 list = new q51(this, (items, adapter) -> {
            for (TLRPC.Message message : history) {
                boolean document = message.media != null && message.media.document != null;
                // The message kind picks both the row type and its view factory.
                MessageRow row = new MessageRow(document ? MessageRow.TYPE_MEDIA : MessageRow.TYPE_TEXT, message);
                x41 item = x41.create(document ? DocumentCellFactory.class : RowViewFactory.class);
                item.G = row;
                if (document) {
                    row.media = new RowMedia();
                    row.media.document = message.media.document;
                    // Document rows also get a RowMedia holding the document, and a MessageRowData
                    // whose caption is the message text.
                    item.H = new MessageRowData();
                    ((MessageRowData) item.H).caption = message.message;
                }
                items.add(item);
            }
        }, null, null);
        BottomSheet sheet = new BottomSheet(context, false, resourceProvider);
        sheet.setCustomView(list);
        sheet.show();
    }

    /** The newest rich message of the chat, laid out. */
    private MessageObject lastRich() {
        // The scan runs from the end because history is oldest first, so the newest rich message
        // is found first.
        for (int i = history.size() - 1; i >= 0; i--) {
            TLRPC.Message message = history.get(i);
            if (message.rich_message != null) {
                MessageObject object = new MessageObject(currentAccount, message);
                // The layout width is at least 1, even when the display width reads 0.
                object.richLayout = new RichMessageLayout(message.rich_message, Math.max(1, AndroidUtilities.displaySize.x));
                return object;
            }
        }
        return null;
    }

    /** Searches the newest rich message for the search field's text; an empty field gets the focus first. */
    private void find() {
        // An empty field only takes the focus, and no search is run.
        if (searchField.length() == 0) {
            searchField.requestFocus();
            return;
        }
        MessageObject object = lastRich();
        int[] range = object == null ? null : RichSelection.findMatchRange(object, searchField.getText().toString(), 0);
        statusView.setText(range == null ? "not found" : "found " + range[0] + "-" + range[1]);
        if (range != null) {
            // The match is shifted by the prefix length to select it in the row; richRow and
            // lastRich come from the same history, so richRow is set whenever a match is found.
            android.text.Selection.setSelection((android.text.Spannable) richRow.getText(), richRowPrefix + range[0], richRowPrefix + range[1]);
        }
    }

    /** The selection on the newest rich message's row, in its layout's offsets. */
    public SelectionRange messageSelection() {
        if (richRow == null || !richRow.hasSelection()) {
            // With no rich row or no selection, the shared EMPTY constant is returned, and copy
            // compares against it by identity.
            return SelectionRange.EMPTY;
        }
        // Removes the reply prefix: with the prefix "> 57 " (5 characters), a row selection from 7
        // to 12 gives 2 to 7, length 5.
        int start = richRow.getSelectionStart() - richRowPrefix, end = richRow.getSelectionEnd() - richRowPrefix;
        return new SelectionRange(start, end, end - start, android.os.SystemClock.uptimeMillis());
    }

    private void copy() {
        MessageObject object = lastRich();
        SelectionRange range = messageSelection();
        RichSelection selection = object == null || range == SelectionRange.EMPTY ? null
            : RichSelection.fromSelection(range.startIndex, range.endIndex, object);
        if (selection == null) {
            statusView.setText("nothing selected");
            return;
        }
        String text = RichSelection.toPlainText(selection.richTexts, new ArrayList());
        ClipboardManager clipboard = (ClipboardManager) getParentActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        statusView.setText("copied " + text);
    }

    // ---- what the page's tasks call ----

    public static boolean canRemove(PageItem item) {
        // Removable means present and not hidden.
        return item != null && !item.hidden;
    }

    /** Blocks whose kind can be switched between paragraph and headings. */
    public static boolean isPlainBlock(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockParagraph || block instanceof TL_iv.pageBlockHeading1
            || block instanceof TL_iv.pageBlockHeading2 || block instanceof TL_iv.pageBlockHeading3;
    }

    public static void refreshPage(ChatFragment fragment) {
        // Before createView there is no layoutListener, but PageRefresher is still notified.
        if (fragment.layoutListener != null) {
            fragment.layoutListener.refresh();
        }
        new PageRefresher(fragment).notifyContentChanged();
    }

    /** Rows that a message can reply to: text and media messages, not service messages. */
    public static boolean isReplyable(int type) {
        return type == MessageRow.TYPE_TEXT || type == MessageRow.TYPE_MEDIA;
    }

    public static void scrollToPosition(ChatFragment fragment, int position, int offset, int duration) {
        View child = fragment.findCellView(position);
        if (child != null) {
            // The history rows sit above the content view, so y adds their height, the list's top,
            // the child's top and the offset: 400 + 0 + 120 - 20 gives 500.
            int y = fragment.historyView.getHeight() + fragment.contentView.listView.getTop() + child.getTop() + offset;
            // The duration only chooses a smooth or an instant scroll.
            if (duration > 0) {
                fragment.scrollView.smoothScrollTo(0, y);
            } else {
                fragment.scrollView.scrollTo(0, y);
            }
        }
    }

    /** Index of the last block of the group that starts at index (deeper blocks follow it). */
    public int getGroupEnd(int index) {
        int depth = ((PageItem) blocks.get(index)).depth;
        int end = index;
        // Stops at the first item that is not deeper: with depths [0,1,1,0], index 0 gives 2 and
        // index 1 gives 1.
        while (end + 1 < blocks.size() && ((PageItem) blocks.get(end + 1)).depth > depth) {
            end++;
        }
        return end;
    }

    public void post(Runnable runnable) {
        AndroidUtilities.runOnUIThread(runnable);
    }

    public View findCellView(int position) {
        // The position is a child index among the list's current child views.
        return contentView.listView.getChildAt(position);
    }

    public View findBlockView(PageItem item) {
        // Block views are found by their tag, which is their PageItem.
        return contentView.findViewWithTag(item);
    }

    public MapBlockView.Delegate getMapDelegate() {
        // A map block without caption text gets an empty string.
        return block -> block.caption != null && block.caption.text != null
            ? RichMessageLayout.plainTextOf(block.caption.text) : "";
    }

    /** Turns a block into a paragraph (kind 0) or a heading of level 1 to 3, keeping its text. */
    public void setPlainTextBlock(PageItem item, int kind) {
        if (item == null) {
            return;
        }
        applyEdits();
        // Kind 0 gives a paragraph and 1 or 2 the headings of that level; any other kind gives
        // level 3.
        TL_iv.PageBlock block = kind == 0 ? new TL_iv.pageBlockParagraph()
            : kind == 1 ? new TL_iv.pageBlockHeading1() : kind == 2 ? new TL_iv.pageBlockHeading2() : new TL_iv.pageBlockHeading3();
        // A new block object replaces the old one, and only its text is carried over.
        block.text = item.block.text;
        item.block = block;
        layoutListener.onBlocksChanged();
        // Queued on the UI thread, so it runs after the rebuild; inserts post the same kind 22.
        post(new PageViewTask(this, item, 22));
    }

    /** Adds a block after the focused one (at the end when none is focused). */
    public void addBlock(TL_iv.PageBlock block) {
        // With no focus the anchor is null, and the block goes to the end.
        insertBlockAfter(focused != null ? focused.item : null, block);
    }

    public void insertBlockAfter(PageItem anchor, TL_iv.PageBlock block) {
        // The new item is at the top level with group size 0.
        insertBlockWithCaption(anchor, block, 0, 0, false, false);
    }

    /** Inserts block after the anchor's group (at the end without an anchor) and focuses it. */
    public void insertBlockWithCaption(PageItem anchor, TL_iv.PageBlock block, int depth, int groupSize, boolean animated, boolean silent) {
        layoutListener.onBlocksWillChange();
        int index = anchor == null ? -1 : blocks.indexOf(anchor);
        // The block goes after the anchor's whole group, never inside it: with depths [0,1,0],
        // anchoring at 0 inserts at index 2. A missing or null anchor appends.
        int at = index < 0 ? blocks.size() : getGroupEnd(index) + 1;
        PageItem item = new PageItem(block, depth, groupSize);
        blocks.add(at, item);
        layoutListener.onBlocksChanged();
        post(new PageViewTask(this, item, 22));
    }

    /**
     * Inserts a block of a page-editor insert type (5 paragraph, 6 quote, 7 pullquote, 8 code,
     * other: footer) after the last block, with text in it, and returns it.
     */
    public PageItem insertBlock(int type, CharSequence text) {
        applyEdits();
        ArrayList before = new ArrayList(blocks);
        // Anchoring at the last block puts the new block at the end of the page.
        new PageBlockInserter(new PageHolder(this), blocks.isEmpty() ? null : (PageItem) blocks.get(blocks.size() - 1), type).run();
        for (Object o : blocks) {
            // The new item is the first one missing from the snapshot; if the inserter added
            // nothing, null is returned.
            if (!before.contains(o)) {
                PageItem item = (PageItem) o;
                // An empty text leaves the new block as the inserter made it and skips the
                // refresh.
                if (text.length() > 0) {
                    BlockEditor.applyEdit(item.block, new android.text.SpannableStringBuilder(text));
                    refreshPage(this);
                }
                return item;
            }
        }
        return null;
    }

    /** Turns a paragraph into a heading, a heading into the next smaller one, the smallest back into a paragraph. */
    public void convertBlock(PageItem item) {
        TL_iv.PageBlock block = item.block;
        if (!isPlainBlock(block)) {
            return;
        }
        // A paragraph maps to type 2, heading 1 to 3, heading 2 to 4 and heading 3 to 1, so
        // repeated calls cycle through the levels; blocks that are not plain are left alone.
        int type = block instanceof TL_iv.pageBlockParagraph ? 2 : block instanceof TL_iv.pageBlockHeading1 ? 3
            : block instanceof TL_iv.pageBlockHeading2 ? 4 : 1;
        new PageBlockInserter(new PageHolder(this), item, type).run();
    }

    public void setToggleState(boolean state) {
        withTimer = state;
    }

    /** Moves the focus to the editor of item. */
    public void focusBlock(PageItem item) {
        View view = findBlockView(item);
        // Only an editor view takes the focus; otherwise the focus stays as it was.
        if (view instanceof BlockEditor) {
            BlockEditor editor = (BlockEditor) view;
            focused = editor;
            new SelectionRestorer(editor.input, editor.input.length(), 0).run();
        }
    }
}
