/*
 * Bundles one chat list's account, view, layout manager and adapter with its message entries and
 * period summary. It also keeps the scroll bookkeeping: the last section and message recorded, and
 * whether a scroll is still pending.
 */
package app.chat;

import java.util.ArrayList;

import org.telegram.ui.MessagesListView;

import androidx.recyclerview.widget.RecyclerView;

import u4.a0_2;

/** The state of a chat list that jumps to messages of a tapped section. */
public class MessageListController {
    public final int currentAccount;
    public final MessagesListView listView;
    public final a0_2 layoutManager;
    public final RecyclerView.Adapter adapter;
    public final ArrayList<ChatEntry> messages = new ArrayList<>();
    public PeriodSummary summary;
    /**
     * Starts at -1, before any section has been recorded.
     */
    public int lastSectionId = -1;
    public int lastMessageId;
    public boolean scrollPending;

    public MessageListController(int currentAccount, MessagesListView listView, a0_2 layoutManager, RecyclerView.Adapter adapter) {
        this.currentAccount = currentAccount;
        this.listView = listView;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }
}
