package org.telegram.ui.Components;

/** Birthday row (not part of this program). */
public class BirthdayView {
}
