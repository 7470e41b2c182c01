package org.telegram.ui.Components;

/** Privacy settings view (not part of this program). */
public class PrivacyView {
}
