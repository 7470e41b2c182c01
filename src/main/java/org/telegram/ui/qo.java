package org.telegram.ui;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/** A chat's settings screen; x0 is the chat. */
public class qo extends BaseFragment {
    public TLRPC.Chat x0;
}
