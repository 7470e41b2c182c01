package org.telegram.messenger;

/** One option of a picker screen. */
public class te_2 {
}
