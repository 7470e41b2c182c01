package org.telegram.ui;

import java.util.List;

/** Receives a loaded list of results. */
public interface qh0 {
    void a(List list);
}
