package org.telegram.ui.Components;

/** A pager adapter whose child page c may take tab clicks itself. */
public class lx {
    public ty c;
}
