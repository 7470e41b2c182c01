package app.ui.emoji;

/** Marks a wallet NFT row holder that a deferred action selects. */
public interface NftAction {
}
