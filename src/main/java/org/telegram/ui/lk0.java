package org.telegram.ui;

/** Gives the photo viewer the place of the opened image. */
public class lk0 {
}
