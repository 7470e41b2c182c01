package org.telegram.messenger;

import java.util.ArrayList;

/** A service that handles texts on its own queue, in order. */
public class MessageService {
    public final DispatchQueue queue = new DispatchQueue("messageService");
    public final ArrayList<String> handled = new ArrayList<>();

    public synchronized void handle(String text) {
        handled.add(text);
    }
}
