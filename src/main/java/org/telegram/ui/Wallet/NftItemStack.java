package org.telegram.ui.Wallet;

import java.util.ArrayList;

/** The cells that currently show the NFTs of one list; a bound cell joins, a rebound one leaves. */
public class NftItemStack {

    public final ArrayList<NftItemCell> cells = new ArrayList<>();

    public void addCell(NftItemCell cell) {
        if (!cells.contains(cell)) {
            cells.add(cell);
        }
    }
}
