package app.settings;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.vrgclient.messenger.beta.R;

import app.boost.ui.SwitchRunnable;

import org.telegram.ui.Components.LayoutHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import callbacks.ItemCallback;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.q51;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.x41;
import org.telegram.ui.MenuItemListener;
import org.telegram.ui.Wallet.ClearDeletedLogTask;

public final class DeletedMessagesFragment extends BaseFragment {

    public final ArrayList deletedEntries = new ArrayList();
    public q51 listAdapter;

    public DeletedMessagesFragment() {
        super(null);
    }

    public static void buildItems(DeletedMessagesFragment fragment, ArrayList list) {
        ArrayList entries = fragment.deletedEntries;
        if (entries.isEmpty()) {
            list.add(x41.text("В этом чате пока нет сохранённых удалённых сообщений."));
            return;
        }
        Locale currentLocale = Locale.getDefault();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM HH:mm", currentLocale);
        list.add(x41.header("Удалённые (" + entries.size() + ")"));
        for (int i = 0; i < entries.size(); i++) {
            MessageRecord entry = (MessageRecord) entries.get(i);
            StringBuilder dialogLabel = new StringBuilder();
            String displayName;
            long dialogId = entry.dialogId;
            if (dialogId > 0) {
                TLRPC.User chatUser = MessagesController.forAccount(fragment.currentAccount).getUser(dialogId);
                if (chatUser != null) {
                    displayName = (chatUser.first_name != null ? chatUser.first_name : "")
                            + (chatUser.last_name != null ? " " + chatUser.last_name : "");
                } else {
                    displayName = String.valueOf(dialogId);
                }
            } else if (dialogId < 0) {
                TLRPC.Chat chatGroup = MessagesController.forAccount(fragment.currentAccount).getChat(-dialogId);
                if (chatGroup != null) {
                    displayName = chatGroup.title != null ? chatGroup.title : String.valueOf(dialogId);
                } else {
                    displayName = String.valueOf(dialogId);
                }
            } else {
                displayName = String.valueOf(dialogId);
            }
            String label = dialogLabel.append(displayName).append(" · ").toString()
                    + dateFormat.format(new Date(entry.timestamp * 1000L));
            String text = entry.text;
            if (TextUtils.isEmpty(text)) {
                text = "[медиа / без текста]";
            }
            int rowId = i + 100;
            SwitchRunnable rowClick = new SwitchRunnable(15, fragment, entry);
            x41 row = x41.create(CopyableRowFactory.class);
            row.id = rowId;
            row.text = text;
            row.subtitle = label;
            row.clickListener = rowClick;
            list.add(row);
        }
        list.add(x41.text(null));
        list.add(x41.action(1, R.drawable.msg_delete, "Очистить удалённые"));
    }

    public static void clearDeletedLog(DeletedMessagesFragment fragment, x41 clickedItem) {
        if (clickedItem.id != 1) {
            return;
        }
        MessageHistoryDb messageHistoryDb = MessageHistoryDb.getInstance();
        int currentAccount = fragment.currentAccount;
        messageHistoryDb.getClass();
        MessageHistoryDb.worker.execute(new ClearDeletedLogTask(messageHistoryDb, currentAccount, 3));
        fragment.deletedEntries.clear();
        if (fragment.listAdapter != null) {
            l51 listView = fragment.listAdapter.listView;
            if (listView != null) {
                listView.setEmpty(true);
            }
        }
        BulletinFactory.of(fragment).setIcon(R.raw.info, 36, "Журнал очищен").show();
    }

    @Override
    public final View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle("Удалённые сообщения");
        actionBar.setActionBarMenuOnItemClick(new MenuItemListener(this, 22));

        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Theme.getColor(null, Theme.BACKGROUND_KEY, false));

        ArrayList selected = deletedEntries;
        selected.clear();
        MessageHistoryDb messageHistoryDb = MessageHistoryDb.getInstance();
        int currentAccount = this.currentAccount;
        messageHistoryDb.loadCache();
        ArrayList loaded = new ArrayList();
        try (Cursor cursor = messageHistoryDb.getReadableDatabase()
                .rawQuery("SELECT dialog_id, msg_id, preview, deleted_at FROM deleted_log WHERE account = ? ORDER BY id DESC LIMIT ?",
                        new String[]{String.valueOf(currentAccount), String.valueOf(150)})) {
            while (cursor.moveToNext()) {
                long dialogId = cursor.getLong(0);
                int msgId = cursor.getInt(1);
                String preview = cursor.getString(2);
                long deletedAt = cursor.getLong(3);
                loaded.add(new MessageRecord(msgId, dialogId, deletedAt, preview));
            }
        } catch (Throwable e) {
            FileLog.logError(e);
        }
        selected.addAll(loaded);

        listAdapter = new q51(this, new DeletedLogClickListener(this, 0), new ItemCallback(this, 29), null);
        frame.addView(listAdapter, LayoutHelper.createFrame(-1.0F, -1));

        fragmentView = frame;
        return frame;
    }
}
