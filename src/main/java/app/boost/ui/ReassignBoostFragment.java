package app.boost.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.PeerUtils;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ListReceiver;
import org.telegram.ui.Wallet.WalletTask;

/**
 * Moving boosts to a chat (argument "chat_id"): the boost header shows the boosts picked from the
 * user's other boosted chats (one row each, a tap picks or unpicks it) and the chat they go to; "OK"
 * moves the picked boosts on the server.
 */
public class ReassignBoostFragment extends BaseFragment implements ListReceiver {
    public BoostAvatarsLayout header;
    public LinearLayout rows;
    public final ArrayList<TL_stories.TL_myBoost> picked = new ArrayList<>();

    public ReassignBoostFragment(Bundle args) {
        super(args);
    }

    private long chatId() {
        return arguments.getLong("chat_id");
    }

    @Override
    public View createView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new BoostAvatarsLayout(context);
        // a tap on the header (the target chat) shows that chat in a sheet
        header.setOnClickListener(v -> new ChatActionRunnable(header.avatar.chat).run());
        root.addView(header);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        root.addView(rows);
        TextView apply = row(context, "OK");
        apply.setOnClickListener(v -> apply());
        root.addView(apply);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        fragmentView = scroll;
        load(new TL_stories.TL_premium_getMyBoosts());
        return scroll;
    }

    private TextView row(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Theme.x0(null, Theme.G6, false));
        int pad = AndroidUtilities.dp(16);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        return row;
    }

    /**
     * The boosts come to onLoaded (through WalletTask kind 24 when listed, kind 27 after moving) once
     * their chats are known (ChatListTask); the reply reaches the UI thread through ResponseCallback,
     * a refusal shows its error.
     */
    private void load(org.telegram.tgnet.TLObject request) {
        int kind = request instanceof TL_stories.TL_premium_applyBoost ? 27 : 24;
        ConnectionsManager.getInstance(currentAccount).sendRequest(request, new ResponseCallback(
                error -> BulletinFactory.of(this).showError(((TLRPC.TL_error) error).text, false), response -> {
            if (response instanceof TL_stories.TL_premium_myBoosts) {
                TL_stories.TL_premium_myBoosts res = (TL_stories.TL_premium_myBoosts) response;
                getMessagesController().putUsers(res.users, false);
                new ChatListTask(null, currentAccount, res.chats, chats -> new WalletTask(kind, this, res.my_boosts).run(), 0).run();
            }
        }, 1));
    }

    private void apply() {
        if (picked.isEmpty()) {
            return;
        }
        TL_stories.TL_premium_applyBoost req = new TL_stories.TL_premium_applyBoost();
        for (TL_stories.TL_myBoost boost : picked) {
            req.slots.add(boost.slot);
        }
        req.peer = getMessagesController().getInputPeer(-chatId());
        load(req);
    }

    /** Lists the boosts given to other chats; picked ones no longer listed leave the header. */
    @Override
    public void onLoaded(ArrayList list) {
        TLRPC.Chat target = getMessagesController().getChat(chatId());
        if (target != null) {
            actionBar.setTitle(target.title);
        }
        picked.clear();
        rows.removeAllViews();
        for (Object o : list) {
            TL_stories.TL_myBoost boost = (TL_stories.TL_myBoost) o;
            long did = PeerUtils.getPeerId(boost.peer);
            if (did == -chatId()) {
                continue;
            }
            TLRPC.Chat chat = getMessagesController().getChat(-did);
            TextView row = row(rows.getContext(), chat != null ? chat.title : String.valueOf(did));
            row.setOnClickListener(v -> {
                if (!picked.remove(boost)) {
                    picked.add(boost);
                }
                v.setSelected(picked.contains(boost));
                v.setBackgroundColor(v.isSelected() ? Theme.x0(null, Theme.key_listSelector, false) : 0);
                header.updateBoosts(new ArrayList<>(picked), getMessagesController().getChat(chatId()));
            });
            rows.addView(row);
        }
        header.updateBoosts(new ArrayList<>(picked), target);
    }
}
