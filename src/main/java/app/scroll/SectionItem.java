package app.scroll;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/**
 * One section of the theme emoji list: an optional title row followed by its documents.
 * firstPosition (= position) is the adapter position of its first row; type 2 is an emoji set.
 */
public class SectionItem {
    public String title;
    public int firstPosition;
    public int position;
    public int type;
    public final ArrayList<TLRPC.Document> documents = new ArrayList<>();
}
