/* Holds the loaded emoji metadata list. */
package emojidata;

public final class MetadataStore {
    public final Object metadataList;

    public MetadataStore(Object metadataList) {
        this.metadataList = metadataList;
    }
}
