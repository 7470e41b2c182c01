package org.telegram.ui.Cells;

import org.telegram.tgnet.TLRPC;

/** Receives the approve / dismiss taps of an {@link ImporterCell}. */
public interface g5_2 {
    void hideJoinRequest(TLRPC.TL_chatInviteImporter importer, boolean approved);
}
