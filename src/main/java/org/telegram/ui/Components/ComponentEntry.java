package org.telegram.ui.Components;

/** An entry a delegate may be asked to handle. */
public class ComponentEntry {
}
