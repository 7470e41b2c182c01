package org.telegram.ui;

/** A chats list screen together with the list showing its dialogs. */
public class DialogsSession {
    public final DialogsFragment activity;
    public final DialogsPresenter presenter;

    public DialogsSession(DialogsFragment activity, DialogsPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
}
