package org.telegram.ui;

import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.BulletinFactory;

/**
 * End of a paged search of the user's own messages in a chat: shows the total found (kinds 12, 13)
 * or that a page failed to load after that many (kind 11).
 */
public final class ff_2 implements Runnable {
    public final ChatActivity chat;
    public final int count;
    public final int kind;

    public ff_2(ChatActivity chat, int count, int kind) {
        this.chat = chat;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (chat == null || chat.getParentActivity() == null) return;
        String text = kind == 11
                ? "Ошибка загрузки сообщений, обработано: " + count
                : "Ваших сообщений обработано: " + count;
        BulletinFactory.of(chat).Q(kind == 11 ? R.raw.error : R.raw.info, 36, text).show();
    }
}
