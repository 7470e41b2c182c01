package org.telegram.ui;

/** A message chosen in a chat (array element of a selection). */
public class k01 {
    public int id;
}
