package org.telegram.ui.ActionBar;

import java.util.HashSet;

/** A view that takes its colours from theme keys: it lists the keys it reads and re-reads them on a theme change. */
public interface p6_2 {

    void updateColors();

    void addColorKeys(HashSet keys);
}
