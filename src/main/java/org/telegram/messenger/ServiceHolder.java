package org.telegram.messenger;

/** Holds the message service it hands work to. */
public class ServiceHolder {
    public final MessageService service;

    public ServiceHolder(MessageService service) {
        this.service = service;
    }
}
