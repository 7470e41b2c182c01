package org.telegram.ui;

/** A settings screen of the messenger (not part of this program). */
public class SettingsScreen {
}
