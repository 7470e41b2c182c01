package org.telegram.messenger;

/** A state object shared by all instances of a drawing helper, created on first use. */
public class SharedState {
}
