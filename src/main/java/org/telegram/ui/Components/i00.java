package org.telegram.ui.Components;

/** A chat's notification toggle: u2 is the chat it is for; e1 turns it on or off for that chat. */
public class i00 {
    public Object u2;
    public final java.util.HashMap<Object, Boolean> enabled = new java.util.HashMap<>();

    public void e1(Object chat, boolean on) {
        enabled.put(chat, on);
    }
}
