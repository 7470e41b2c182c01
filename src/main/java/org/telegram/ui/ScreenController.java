package org.telegram.ui;

/** Controller of the screen a delegate belongs to. */
public class ScreenController {
}
