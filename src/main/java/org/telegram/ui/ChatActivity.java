package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/** A chat screen, opened by "user_id" or "chat_id" (and optionally "message_id") arguments. */
public class ChatActivity extends BaseFragment implements org.telegram.messenger.NotificationCenter.NotificationCenterDelegate {
    /** The message input panel, made by createView. */
    public org.telegram.ui.Components.ChatActivityEnterView enterView;

    public ChatActivity(Bundle args) {
        super(args);
    }

    /** A chat by dialog id: positive ids are users, negative ids are chats. */
    public static ChatActivity forDialogId(long dialogId) {
        Bundle args = new Bundle();
        if (dialogId >= 0) {
            args.putLong("user_id", dialogId);
        } else {
            args.putLong("chat_id", -dialogId);
        }
        return new ChatActivity(args);
    }

    /** The chat's dialog id (from the arguments). */
    public long dialogId = getDialogId();
    /** The hint bubble shown over the chat, if made. */
    public org.telegram.ui.Components.HintView hintView;
    /** The message the chat last scrolled to and the one it highlights (0 none). */
    public int scrolledToMessageId;
    public int highlightMessageId;
    /** The message to show when the chat opens. */
    public int e8;
    /** The position picked in the chat's menu. */
    public int menuPosition = -1;

    public void qa(int position) {
        menuPosition = position;
    }

    /** A notification of the account's NotificationCenter: a message sent here, or deleted messages, reload the messages. */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == org.telegram.messenger.NotificationCenter.u5) {
            setBadgedTitle();
        } else if (id == org.telegram.messenger.NotificationCenter.messagesDeleted && messagesList != null) {
            loadMessages();
        } else if ((id == org.telegram.messenger.NotificationCenter.messagesSent || id == org.telegram.messenger.NotificationCenter.messagesReceived) && args.length > 0
                && args[0] instanceof Long && (Long) args[0] == dialogId && messagesList != null) {
            loadMessages();
        }
    }

    /** The loaded messages, oldest first, and the list showing them. */
    public final java.util.ArrayList<org.telegram.messenger.MessageObject> messages = new java.util.ArrayList<>();
    public android.widget.LinearLayout messagesList;

    /** Loads the chat's latest messages (opened at a message: the ones around it) from the server and shows them. */
    public void loadMessages() {
        org.telegram.tgnet.TLRPC.TL_messages_getHistory req = new org.telegram.tgnet.TLRPC.TL_messages_getHistory();
        req.peer = getMessagesController().getInputPeer(dialogId);
        req.limit = 50;
        if (e8 != 0 && scrolledToMessageId == 0) {
            req.offset_id = e8;
            req.add_offset = -req.limit / 2;
        }
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (!(response instanceof org.telegram.tgnet.TLRPC.messages_Messages)) {
                return;
            }
            // Answers come on the UI thread in the order sent, so newer chat data is not overwritten.
            org.telegram.tgnet.TLRPC.messages_Messages res = (org.telegram.tgnet.TLRPC.messages_Messages) response;
            getMessagesController().putUsers(res.users, false);
            getMessagesController().putChats(res.chats, false);
            setBadgedTitle();
            messages.clear();
            getMessagesController().putMessages(dialogId, res.messages);
            java.util.ArrayList<org.telegram.tgnet.TLRPC.Message> shown = getMessagesController().withKeptDeleted(dialogId, res.messages);
            for (int i = shown.size() - 1; i >= 0; i--) {
                org.telegram.tgnet.TLRPC.Message m = shown.get(i);
                if (m.media != null && m.media.document != null && m.attachPath == null) {
                    // A document this client sent keeps its local file.
                    m.attachPath = org.telegram.messenger.AccountController.sentFiles.get(m.media.document.id);
                }
                messages.add(new org.telegram.messenger.MessageObject(currentAccount, m));
            }
            showMessages();
        });
    }

    private void showMessages() {
        Context context = messagesList.getContext();
        messagesList.removeAllViews();
        for (org.telegram.messenger.MessageObject message : messages) {
            org.telegram.tgnet.TLRPC.User from = message.k.from_id instanceof org.telegram.tgnet.TLRPC.TL_peerUser
                    ? getMessagesController().getUser(message.k.from_id.user_id) : null;
            TextView row = new TextView(context);
            String body = message.k.message.isEmpty() && message.k.media != null && message.k.media.document != null
                    ? "[" + (message.k.attachPath != null ? new java.io.File(message.k.attachPath).getName() : message.k.media.document.mime_type) + "]"
                    : message.k.message;
            if (message.k.media instanceof org.telegram.tgnet.TLRPC.TL_messageMediaPoll) {
                body = "📊 " + ((org.telegram.tgnet.TLRPC.TL_messageMediaPoll) message.k.media).poll.question;
            }
            row.setText((from != null ? org.telegram.messenger.UserObject.getUserName(from) + ": " : "") + body);
            if (app.settings.MessageHistoryDb.getInstance().isMessageDeleted(currentAccount, message)) {
                app.settings.VrgSettings.applyDeletedMark(row);
            }
            row.setPadding(24, 12, 24, 12);
            row.setOnClickListener(v -> showMessageMenu(message));
            row.setOnLongClickListener(v -> {
                showMessageMenu(message);
                return true;
            });
            addMessageRow(row, message);
            if (message.k.reply_buttons != null) {
                android.widget.LinearLayout buttons = new android.widget.LinearLayout(context);
                for (org.telegram.tgnet.tl.TL_keyboard.KeyboardButtonProto button : message.k.reply_buttons) {
                    TextView b = new TextView(context);
                    b.setText(button.text);
                    b.setGravity(Gravity.CENTER);
                    b.setPadding(0, 12, 0, 12);
                    b.setTag(button);
                    // A bot's wallet request opens in the wallet; other buttons send their data to the bot.
                    b.setOnClickListener(button.walletRequest != null
                            ? v -> presentFragment(org.telegram.ui.Wallet.WalletFragment.forBotRequest(message.k.from_id.user_id, button.walletRequest))
                            : new app.ui.click.ClickDispatcher(currentAccount, message));
                    buttons.addView(b, new android.widget.LinearLayout.LayoutParams(0, -2, 1f));
                }
                messagesList.addView(buttons);
            }
        }
    }

    /**
     * The options of a message: forward it to chats picked in the share sheet; an audio file can also go to the music
     * library, and a poll shows its statistics.
     */
    private void showMessageMenu(org.telegram.messenger.MessageObject message) {
        Context context = getParentActivity();
        boolean audio = message.k.media != null && message.k.media.document != null && message.isMusic();
        boolean poll = message.k.media instanceof org.telegram.tgnet.TLRPC.TL_messageMediaPoll;
        new org.telegram.ui.ActionBar.AlertDialog.Builder(context).setItems(audio ? new CharSequence[]{"Forward", "Save to music"}
                : poll ? new CharSequence[]{"Forward", "Poll statistics"} : new CharSequence[]{"Forward"}, (d, which) -> {
            if (which == 1 && poll) {
                showPollStats(message);
                return;
            }
            if (which == 1) {
                showSaveToMusic(message);
                return;
            }
            app.ui.emoji.StarGiftSheet owner = new app.ui.emoji.StarGiftSheet(context, currentAccount, null, message, getResourceProvider());
            showDialog(new app.ui.emoji.ForwardChatSheet(owner, context, null, null, this));
        }).show();
    }

    /**
     * A poll's statistics: a progress dialog while the server counts the votes, then CallbackTask 28 closes it and opens
     * the statistics sheet, or shows an error bulletin when the server has no graph.
     */
    private void showPollStats(org.telegram.messenger.MessageObject message) {
        org.telegram.ui.ActionBar.AlertDialog[] progress = {new org.telegram.ui.ActionBar.AlertDialog(
                org.telegram.ui.ActionBar.AlertDialog.TYPE_PROGRESS, getParentActivity(), getResourceProvider())};
        progress[0].show();
        org.telegram.tgnet.tl.TL_stats.TL_getPollStats req = new org.telegram.tgnet.tl.TL_stats.TL_getPollStats();
        req.peer = getMessagesController().getInputPeer(dialogId);
        req.msg_id = message.getId();
        getConnectionsManager().sendRequest(req, (response, error) -> new app.callback.CallbackTask(28, this, progress)
                .a(response instanceof org.telegram.tgnet.tl.TL_stats.TL_statsPollStats ? response : null));
    }

    /**
     * The music picker of an audio message: «Моя музыка», the playlists, a new playlist. The track is named after the
     * local file ("artist – title.mp3") and keyed by the document.
     */
    private void showSaveToMusic(org.telegram.messenger.MessageObject message) {
        org.telegram.tgnet.TLRPC.Document document = message.k.media.document;
        app.playback.MusicPlayer player = app.playback.MusicPlayer.getInstance();
        app.playback.Track track = new app.playback.Track();
        track.trackId = "tg:" + document.id;
        track.streamApiUrl = track.trackId;
        String name = message.k.attachPath != null ? new java.io.File(message.k.attachPath).getName().replaceFirst("\\.[^.]*$", "") : "Audio";
        int dash = name.indexOf(" – ");
        track.title = dash > 0 ? name.substring(dash + 3) : name;
        track.artist = dash > 0 ? name.substring(0, dash) : "";
        java.util.ArrayList<app.playback.Playlist> playlists = new java.util.ArrayList<>(player.playlists);
        CharSequence[] options = new CharSequence[playlists.size() + 2];
        options[0] = "Моя музыка";
        for (int i = 0; i < playlists.size(); i++) {
            options[i + 1] = playlists.get(i).name;
        }
        options[options.length - 1] = "+ Новый плейлист";
        new org.telegram.ui.ActionBar.AlertDialog.Builder(getParentActivity()).setTitle(track.title)
                .setItems(options, new app.playback.PlaylistPickDialogListener(this, message, document, track, player, options, playlists)).show();
    }

    /**
     * Sends the typed text. A chat that charges stars per message asks once; agreeing (CallbackTask 27)
     * marks the chat as agreed and runs the send, which goes out with the price (CallbackTask 24).
     */
    public void sendFromField() {
        String text = enterView.getFieldText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        quickreplies.QuickReply shortcut = text.startsWith("/") ? quickreplies.QuickRepliesController.getInstance(currentAccount).find(text.substring(1)) : null;
        if (shortcut != null) {
            // "/name" of a quick reply sends its messages (CallbackTask 23); the answers come in order, so the reload shows them.
            new app.callback.CallbackTask(23, this, shortcut).a(0L);
            loadMessages();
            return;
        }
        if (text.startsWith("@") && text.indexOf(' ') > 1) {
            sendInlineQuery(text.substring(1, text.indexOf(' ')), text.substring(text.indexOf(' ') + 1).trim());
            return;
        }
        org.telegram.tgnet.TLRPC.Chat chat = dialogId < 0 ? getMessagesController().getChat(-dialogId) : null;
        long price = chat != null ? chat.send_paid_messages_stars : 0;
        if (price <= 0) {
            getSendMessagesHelper().r0(org.telegram.messenger.MessageSender.ofText(text, dialogId, F5, n4, null, false, null, null, null, true, 0, 0, null, false));
            enterView.setFieldText("");
            return;
        }
        Runnable send = () -> new app.callback.CallbackTask(24, this, text).a(price);
        if (Kb) {
            send.run();
            return;
        }
        Context context = getParentActivity();
        new org.telegram.ui.ActionBar.AlertDialog.Builder(context).setMessage("★ " + price)
                .setPositiveButton(context.getString(android.R.string.ok), new org.telegram.ui.ActionBar.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(org.telegram.ui.ActionBar.AlertDialog dialog, int which) {
                        new app.callback.CallbackTask(27, ChatActivity.this, new u8_2(send)).a(Boolean.TRUE);
                    }
                })
                .setNegativeButton(context.getString(android.R.string.cancel), null)
                .show();
    }

    /**
     * "@bot query": the inline bot's results for the query, offered in a list; the picked one is sent. A chat that
     * charges stars per message asks once, as for typed text (CallbackTask 27), and sends it with the price (CallbackTask 25).
     */
    private void sendInlineQuery(String username, String query) {
        org.telegram.tgnet.TLRPC.TL_contacts_resolveUsername resolve = new org.telegram.tgnet.TLRPC.TL_contacts_resolveUsername();
        resolve.username = username;
        getConnectionsManager().sendRequest(resolve, (resolved, resolveError) -> {
            if (!(resolved instanceof org.telegram.tgnet.TLRPC.TL_contacts_resolvedPeer) || ((org.telegram.tgnet.TLRPC.TL_contacts_resolvedPeer) resolved).users.isEmpty()) {
                return;
            }
            org.telegram.tgnet.TLRPC.User bot = ((org.telegram.tgnet.TLRPC.TL_contacts_resolvedPeer) resolved).users.get(0);
            getMessagesController().putUser(bot, false, false);
            org.telegram.tgnet.TLRPC.TL_messages_getInlineBotResults req = new org.telegram.tgnet.TLRPC.TL_messages_getInlineBotResults();
            req.bot = getMessagesController().getInputUser(bot);
            req.peer = getMessagesController().getInputPeer(dialogId);
            req.query = query;
            req.offset = "";
            getConnectionsManager().sendRequest(req, (response, error) -> {
                if (!(response instanceof org.telegram.tgnet.TLRPC.TL_messages_botResults) || getParentActivity() == null) {
                    return;
                }
                java.util.ArrayList<org.telegram.tgnet.TLRPC.BotInlineResult> results = ((org.telegram.tgnet.TLRPC.TL_messages_botResults) response).results;
                CharSequence[] titles = new CharSequence[results.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = results.get(i).title;
                }
                new org.telegram.ui.ActionBar.AlertDialog.Builder(getParentActivity()).setItems(titles, (d, which) -> {
                    org.telegram.tgnet.TLRPC.Chat chat = dialogId < 0 ? getMessagesController().getChat(-dialogId) : null;
                    long price = chat != null ? chat.send_paid_messages_stars : 0;
                    Runnable send = () -> {
                        if (price > 0) {
                            new app.callback.CallbackTask(25, this, results.get(which)).a(price);
                        } else {
                            Qb(results.get(which), true, 0, null);
                        }
                        enterView.setFieldText("");
                        loadMessages();
                    };
                    if (price <= 0 || Kb) {
                        send.run();
                        return;
                    }
                    new org.telegram.ui.ActionBar.AlertDialog.Builder(getParentActivity()).setMessage("★ " + price)
                            .setPositiveButton(getParentActivity().getString(android.R.string.ok), new org.telegram.ui.ActionBar.OnDialogButtonClickListener() {
                                @Override
                                public void onDialogButtonClick(org.telegram.ui.ActionBar.AlertDialog dialog, int w) {
                                    new app.callback.CallbackTask(27, ChatActivity.this, new u8_2(send)).a(Boolean.TRUE);
                                }
                            })
                            .setNegativeButton(getParentActivity().getString(android.R.string.cancel), null)
                            .show();
                }).show();
            });
        });
    }

    /** The title: the user's name or the chat's title, with the VRG badge. */
    private void setBadgedTitle() {
        org.telegram.tgnet.TLRPC.User user = dialogId > 0 ? getMessagesController().getUser(dialogId) : null;
        org.telegram.tgnet.TLRPC.Chat chat = dialogId < 0 ? getMessagesController().getChat(-dialogId) : null;
        String title = user != null ? org.telegram.messenger.UserObject.getUserName(user) : chat != null ? chat.title : String.valueOf(dialogId);
        actionBar.setTitle(app.settings.BadgeUtils.appendBadge(actionBar.getContext(), title, getDialogId(), 20, actionBar.getTitleTextView()));
    }

    @Override
    public void onFragmentDestroy() {
        org.telegram.messenger.NotificationCenter.getGlobalInstance().removeObserver(this, org.telegram.messenger.NotificationCenter.u5);
        org.telegram.messenger.NotificationCenter.getInstance(currentAccount).removeObserver(this, org.telegram.messenger.NotificationCenter.messagesSent);
        org.telegram.messenger.NotificationCenter.getInstance(currentAccount).removeObserver(this, org.telegram.messenger.NotificationCenter.messagesDeleted);
        org.telegram.messenger.NotificationCenter.getInstance(currentAccount).removeObserver(this, org.telegram.messenger.NotificationCenter.messagesReceived);
        super.onFragmentDestroy();
    }

    /** Scrolls the chat to message id (highlighted when select); offset is kept from the top. */
    public void scrollToMessage(int id, int fromMessageId, boolean select, int loadIndex, boolean forceScroll, int threadId, int offset, Object hint, Object done) {
        scrolledToMessageId = id;
        highlightMessageId = select ? id : 0;
        for (int i = 0; messagesList != null && i < messagesList.getChildCount(); i++) {
            View row = messagesList.getChildAt(i);
            boolean target = row.getTag() instanceof org.telegram.messenger.MessageObject
                    && ((org.telegram.messenger.MessageObject) row.getTag()).getId() == id;
            if (target) {
                android.widget.ScrollView scroll = (android.widget.ScrollView) messagesList.getParent();
                scroll.post(() -> scroll.scrollTo(0, Math.max(0, row.getTop() - offset)));
            }
            row.setBackgroundColor(target && select ? Theme.x0(null, Theme.key_listSelector, false) : 0);
        }
    }

    /**
     * Adds a message's row. The chat opened at a message ("message_id", kept in e8, as "Go to" in the profile's shared
     * media opens it) shows it in a message cell, and once its row is there DispatchTask 10 scrolls to it, highlighted.
     */
    private void addMessageRow(TextView row, org.telegram.messenger.MessageObject message) {
        View cell = org.telegram.ui.Cells.MessageCell.around(row, message);
        if (e8 != 0 && message.getId() == e8 && !(cell instanceof org.telegram.ui.Cells.MessageCell)) {
            org.telegram.ui.Cells.MessageCell messageCell = new org.telegram.ui.Cells.MessageCell(row.getContext());
            messageCell.setMessageObject(message);
            messageCell.addView(row);
            cell = messageCell;
        }
        cell.setTag(message);
        messagesList.addView(cell);
        if (e8 != 0 && message.getId() == e8 && scrolledToMessageId == 0) {
            messagesList.post(new app.dispatch.DispatchTask(e8, 0, 10, new ChatAdapter(new ChatContext(this)), cell));
        }
    }

    public long getDialogId() {
        if (arguments == null) {
            return 0;
        }
        long userId = arguments.getLong("user_id", 0);
        return userId != 0 ? userId : -arguments.getLong("chat_id", 0);
    }

    /** The message replied to and the thread's top message (null: none). */
    public org.telegram.messenger.MessageObject F5;
    public org.telegram.messenger.MessageObject n4;
    /** The effect attached to the next message, or null. */
    public Object y5;
    /** The chat mode: 0 the chat, 1 scheduled messages. */
    public int h4;
    /** Set once the user agreed to pay for messages in this chat. */
    public boolean Kb;
    /** The quoted part of the replied message and the quick reply edited here, or null. */
    public Object replyQuote;
    public Object quickReply;
    /** The options popup last built for selected messages. */
    public org.telegram.ui.Components.a70 selectionPopup;
    public k01[] selection;

    public Object h9() {
        return replyQuote;
    }

    public Object s9() {
        return quickReply;
    }

    /** Closes the reply panel (animated is not used). */
    public void M9(boolean animated) {
        F5 = null;
        replyQuote = null;
    }

    /** Sends a bot's inline result to the chat, paying stars when given. */
    public void Qb(org.telegram.tgnet.TLRPC.BotInlineResult result, boolean notify, int scheduleDate, Long stars) {
        org.telegram.tgnet.TLRPC.TL_messages_sendInlineBotResult req = new org.telegram.tgnet.TLRPC.TL_messages_sendInlineBotResult();
        req.peer = getMessagesController().getInputPeer(dialogId);
        req.id = result.id;
        req.silent = !notify;
        req.schedule_date = scheduleDate;
        req.random_id = java.util.concurrent.ThreadLocalRandom.current().nextLong();
        if (stars != null) {
            req.allow_paid_stars = stars;
        }
        getConnectionsManager().sendRequest(req, null);
    }

    /** Keeps the selected messages with the options popup built for them. */
    public static void x0(ChatActivity fragment, k01[] selection, org.telegram.ui.Components.a70 popup) {
        fragment.selection = selection;
        fragment.selectionPopup = popup;
    }

    /** Runs once when the chat next asks for it (e.g. after a sheet it waits for closes). */
    public Runnable pendingAction;
    /** What the chat does when an action code is not known. */
    public Runnable defaultAction;

    /** The host the chat is shown in, or null before it is attached. */
    public LaunchActivity getParentLayout() {
        return parentActivity;
    }

    public void runPendingAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    public void runDefaultAction() {
        if (defaultAction != null) {
            defaultAction.run();
        }
    }

    /**
     * A video picked for a round video message (ActionRunnable 3, request 9731): copied from its uri into the cache,
     * its length read, then sent to the chat as an mp4 video. It shows ActionRunnable 6 when it cannot be opened, 7
     * when its length cannot be read and 8 when it runs over 60 seconds.
     */
    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResultFragment(requestCode, resultCode, data);
        if (requestCode == org.telegram.messenger.MediaController.RECORD_REQUEST && resultCode == android.app.Activity.RESULT_OK
                && data != null && getParentActivity() != null) {
            org.telegram.messenger.MediaController.B().sendRecording(getParentActivity(), data.getData(), currentAccount, dialogId);
            return;
        }
        if (requestCode != 9731 || resultCode != android.app.Activity.RESULT_OK || data == null || data.getData() == null
                || getParentActivity() == null) {
            return;
        }
        android.net.Uri uri = data.getData();
        String name = uri.getLastPathSegment() != null ? new java.io.File(uri.getLastPathSegment()).getName() : null;
        java.io.File file = new java.io.File(new java.io.File(getParentActivity().getCacheDir(), "round"),
                name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..") ? name : "round.mp4");
        try (java.io.InputStream in = getParentActivity().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new java.io.FileNotFoundException(uri.toString());
            }
            file.getParentFile().mkdirs();
            try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) >= 0; ) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            new app.bubble.ActionRunnable(this, 6).run();
            return;
        }
        int duration;
        android.media.MediaPlayer player = new android.media.MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            duration = player.getDuration();
        } catch (Exception e) {
            duration = -1;
        } finally {
            player.release();
        }
        if (duration <= 0) {
            new app.bubble.ActionRunnable(this, 7).run();
        } else if (duration > 60000) {
            new app.bubble.ActionRunnable(this, 8).run();
        } else {
            org.telegram.messenger.AccountController.T(org.telegram.messenger.a_2.a(currentAccount), file.getAbsolutePath(), file.getAbsolutePath(), uri,
                    null, "video/mp4", dialogId, F5, n4, null, null, true, null, null);
        }
    }

    @Override
    public View createView(Context context) {
        setBadgedTitle();
        if (dialogId > 0 && getMessagesController().getUser(dialogId) == null) {
            // opened before the user is known (by the launcher): the title waits for the user's profile
            org.telegram.tgnet.TLRPC.TL_users_getFullUser req = new org.telegram.tgnet.TLRPC.TL_users_getFullUser();
            req.id = new org.telegram.tgnet.TLRPC.TL_inputUser();
            req.id.user_id = dialogId;
            getConnectionsManager().sendRequest(req, (response, error) -> {
                if (response instanceof org.telegram.tgnet.TLRPC.TL_users_userFull) {
                    getMessagesController().putUsers(((org.telegram.tgnet.TLRPC.TL_users_userFull) response).users, false);
                    setBadgedTitle();
                }
            });
        }
        // the title carries the user's VRG badge, drawn again once the badge server answered
        org.telegram.messenger.NotificationCenter.getGlobalInstance().addObserver(this, org.telegram.messenger.NotificationCenter.u5);
        // the title opens the profile with the chat's shared media
        actionBar.getTitleTextView().setOnClickListener(v -> presentFragment(new ProfileActivity(getArguments())));
        android.widget.LinearLayout frame = new android.widget.LinearLayout(context);
        frame.setOrientation(android.widget.LinearLayout.VERTICAL);
        frame.setBackgroundColor(Theme.x0(null, Theme.d6, false));
        android.widget.ScrollView scroll = new android.widget.ScrollView(context);
        messagesList = new android.widget.LinearLayout(context);
        messagesList.setOrientation(android.widget.LinearLayout.VERTICAL);
        scroll.addView(messagesList);
        frame.addView(scroll, new android.widget.LinearLayout.LayoutParams(-1, 0, 1f));
        android.widget.LinearLayout bottom = new android.widget.LinearLayout(context);
        enterView = new org.telegram.ui.Components.ChatActivityEnterView(context);
        bottom.addView(enterView, new android.widget.LinearLayout.LayoutParams(0, -2, 1f));
        TextView send = new TextView(context);
        send.setText("Send");
        send.setGravity(Gravity.CENTER);
        send.setPadding(24, 0, 24, 0);
        send.setOnClickListener(v -> sendFromField());
        TextView record = new TextView(context);
        record.setText("🎤");
        record.setGravity(Gravity.CENTER);
        record.setPadding(24, 0, 24, 0);
        record.setOnClickListener(v -> org.telegram.messenger.MediaController.B().startRecording(getParentActivity()));
        bottom.addView(record, new android.widget.LinearLayout.LayoutParams(-2, -1));
        bottom.addView(send, new android.widget.LinearLayout.LayoutParams(-2, -1));
        frame.addView(bottom, new android.widget.LinearLayout.LayoutParams(-1, -2));
        org.telegram.messenger.NotificationCenter.getInstance(currentAccount).addObserver(this, org.telegram.messenger.NotificationCenter.messagesSent);
        org.telegram.messenger.NotificationCenter.getInstance(currentAccount).addObserver(this, org.telegram.messenger.NotificationCenter.messagesDeleted);
        org.telegram.messenger.NotificationCenter.getInstance(currentAccount).addObserver(this, org.telegram.messenger.NotificationCenter.messagesReceived);
        loadMessages();
        quickreplies.QuickRepliesController.getInstance(currentAccount).load();
        TextView vrg = new TextView(context);
        vrg.setText("VRG");
        vrg.setTextColor(0xffffffff);
        vrg.setPadding(24, 0, 24, 0);
        vrg.setGravity(Gravity.CENTER);
        vrg.setOnClickListener(v -> new app.settings.CallbackAdapter(this, 3).onMenuClick(null, 0));
        actionBar.s().addView(vrg, new android.widget.LinearLayout.LayoutParams(-2, -1));
        app.callback.WebAppSheet.addOpeners(this, frame);
        fragmentView = frame;
        return frame;
    }
}
