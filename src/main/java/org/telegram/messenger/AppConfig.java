package org.telegram.messenger;

/** App-wide run state: paused is true while the app is in the background. */
public class AppConfig {
    public static volatile boolean paused;
}
