package org.telegram.ui.Components;

/** A field checking its input with the server (not part of this program). */
public class InputFieldView {
}
