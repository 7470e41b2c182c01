package org.telegram.messenger;

/** Work run on a message service's queue; kind 1 hands the text to the service. */
public class ServiceTask implements Runnable {
    public final MessageService service;
    public final String text;
    public final int kind;

    public ServiceTask(MessageService service, String text, int kind) {
        this.service = service;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            service.handle(text);
        }
    }
}
