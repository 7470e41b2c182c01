/*
 * Stand-in for the installations library's component registrar: a makes the installation of a
 * component container, which carries a random installation id kept for that container.
 */
package com.google.firebase.installations;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    private static final Map<ComponentContainer, Installation> INSTALLATIONS = new WeakHashMap<>();

    public static synchronized Object a(ComponentContainer container) {
        return INSTALLATIONS.computeIfAbsent(container, c -> new Installation(UUID.randomUUID().toString()));
    }

    public static final class Installation {
        public final String id;

        Installation(String id) {
            this.id = id;
        }
    }
}
