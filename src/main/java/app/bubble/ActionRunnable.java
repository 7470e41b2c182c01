/*
 * Runs one of several chat-screen actions against the given ChatActivity, chosen by an integer
 * code fixed at construction. The codes cover ChatHelper.present, the fragment's pending action,
 * VoiceUtils, picking a video for a round video message, fetching the dialog's first message, and
 * confirming deletion of all of the user's own messages. Three codes show error notices about a
 * picked video. Any other code falls back to the fragment's default action.
 */
package app.bubble;

import ah.ChatRequestCallback;

import android.content.Intent;

import app.vrgclient.messenger.beta.R;

import b4.ChatClickListener;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.ChatHelper;

import app.settings.VoiceUtils;

public final class ActionRunnable implements Runnable {
    /**
     * Codes 0 to 9 have their own branches, codes 2 and 9 do the same thing, and any other value
     * runs runDefaultAction.
     */
    public final int action;
    public final ChatActivity fragment;

    public ActionRunnable(ChatActivity fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                if (fragment.getParentLayout() != null) {
                    ChatHelper.present(fragment);
                }
                break;
            case 1:
                fragment.runPendingAction();
                break;
            case 2:
                VoiceUtils.open(fragment);
                break;
            case 3:
                // Without a parent activity there is nothing to launch the chooser from, so the
                // action is dropped.
                if (fragment == null || fragment.getParentActivity() == null) {
                    return;
                }
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // 9731 is the request code that the fragment's result handling must match to
                // receive the chosen video.
                fragment.startActivityForResult(Intent.createChooser(intent, "Выбрать видео для кружочка"), 9731);
                break;
            case 4: {
                // Request the first message of the dialog
                int currentAccount = fragment.getCurrentAccount();
                final long dialog_id = fragment.getDialogId();
                TLRPC.InputPeer peer = MessagesController.getInstance(currentAccount).getInputPeer(dialog_id);
                TLRPC.TL_messages_getHistory getHistory = new TLRPC.TL_messages_getHistory();
                getHistory.peer = peer;
                // Telegram history paging returns messages older than offset_id, so add_offset -1
                // moves the window one step newer. With limit 1 this returns the dialog's earliest
                // message.
                getHistory.offset_id = 1;
                getHistory.offset_date = 0;
                getHistory.add_offset = -1;
                getHistory.limit = 1;
                getHistory.max_id = 0;
                getHistory.min_id = 0;
                getHistory.hash = 0;
                // The response goes to ChatRequestCallback with code 16, together with the
                // fragment.
                ConnectionsManager.getInstance(currentAccount).sendRequest(getHistory, new ChatRequestCallback(fragment, 16));
                break;
            }
            case 5:
                // The confirmation dialog needs the parent activity as its context, so nothing is
                // shown without one.
                if (fragment.getParentActivity() == null) {
                    return;
                }
                final int currentAccount = fragment.getCurrentAccount();
                final long dialogId = fragment.getDialogId();
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
                builder.alertDialog.title = "Удалить все мои сообщения";
                builder.alertDialog.message = "Удалить все ваши сообщения в этом чате (для всех, где возможно)? Отменить это действие нельзя.";
                // Deletion only starts from the positive button, through ChatClickListener code 7,
                // using the account and dialog captured when the dialog opens.
                builder.setPositiveButton("Удалить все", new ChatClickListener(fragment, currentAccount, dialogId, 7));
                builder.setNegativeButton("Отмена", null);
                builder.show();
                break;
            case 6:
                // Codes 6 to 8 only show an error notice and change no state.
                BulletinFactory.of(fragment).create(R.raw.error, 36, "Не удалось открыть видео").show();
                break;
            case 7:
                BulletinFactory.of(fragment).create(R.raw.error, 36, "Не удалось прочитать видео").show();
                break;
            case 8:
                BulletinFactory.of(fragment).create(R.raw.error, 36, "Кружочек не может быть длиннее 60 секунд").show();
                break;
            case 9:
                VoiceUtils.open(fragment);
                break;
            default:
                // Any code outside 0..9 ends up here, including negative values.
                fragment.runDefaultAction();
                break;
        }
    }

}
