package org.telegram.ui;

import org.telegram.ui.Components.voip.z0_2;

/** A z0_2 item sheet of a screen. */
public class vd1 extends z0_2 {
}
