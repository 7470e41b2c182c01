package sheets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Cells.SelectableCell;
import org.telegram.ui.Components.BulletinLayout;

/**
 * The share sheet: a title and subtitle over the account's chats; tapping a chat shares to it
 * ({@link #shareGift}: the sheet's messages are sent there) and then tells of it
 * ({@link #showForwardToast}). account is the account it sends with.
 */
public class ShareSheet extends BottomSheet {
    public AccountInstance account;
    public final int currentAccount;
    public boolean isFullScreen;
    /** The sheet's own view (the root its rows and bulletins are in). */
    public final FrameLayout container;
    public final BaseFragment fragment;
    protected final ArrayList<MessageObject> messages;
    private BulletinLayout bulletinLayout;

    public ShareSheet(Context context, Object chatActivity, ArrayList<MessageObject> messages, String title, Object extra,
            boolean channel, String subtitle, Object url, boolean fullScreen, boolean forCall, boolean gift,
            u6_2 resourcesProvider, BaseFragment fragment) {
        super(context, false, resourcesProvider);
        this.currentAccount = UserConfig.selectedAccount;
        this.account = new AccountInstance(currentAccount);
        this.isFullScreen = fullScreen;
        this.container = containerView;
        this.fragment = fragment;
        this.messages = messages;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            list.addView(label(context, title));
        }
        if (subtitle != null) {
            list.addView(label(context, subtitle));
        }
        MessagesController controller = MessagesController.getInstance(currentAccount);
        for (long dialogId : controller.getKnownDialogIds()) {
            TLObject peer = controller.getPeerObject(dialogId);
            String name = peer instanceof TLRPC.User ? UserObject.getUserName((TLRPC.User) peer)
                    : ChatUtils.getChatTitle((TLRPC.Chat) peer);
            SelectableCell cell = new SelectableCell(context, dialogId, name);
            cell.setOnClickListener(v -> {
                shareGift(v);
                a0.h<SelectableCell> picked = new a0.h<>();
                picked.k(cell.dialogId, cell);
                showForwardToast(picked, 0, null, true);
            });
            list.addView(cell);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setCustomView(scroll);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    /** The layer over the sheet that its bulletins are shown in. */
    public BulletinLayout getBulletinLayout() {
        if (bulletinLayout == null) {
            bulletinLayout = new BulletinLayout(getContext());
            container.addView(bulletinLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return bulletinLayout;
    }

    /** Tells that the share went to the picked dialogs; this sheet tells nothing. */
    public void showForwardToast(a0.h dialogs, int flags, TLRPC.TL_forumTopic topic, boolean topicIdIsThreadId) {
    }

    /** Shares the sheet's messages to the tapped chat. */
    public void shareGift(View view) {
        if (view instanceof SelectableCell && messages != null) {
            share.ShareSheetBuilder.create(getOwnerActivity(), currentAccount)
                    .share(share.ShareTargets.fromCell((SelectableCell) view), share.ShareItems.of(messages));
        }
    }
}
