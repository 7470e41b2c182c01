package org.telegram.ui;

/** The sheet the in-app browser is shown in. */
public class t3_2 {
}
