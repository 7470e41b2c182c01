package org.telegram.ui.Components;

/** One gift of a gift list: the gift object and whether it is offered for sale. */
public class GiftListItem {
    public Object object;
    public boolean forSale;

    public GiftListItem(Object object, boolean forSale) {
        this.object = object;
        this.forSale = forSale;
    }
}
