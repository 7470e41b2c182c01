package share;

import org.telegram.ui.Cells.SelectableCell;

/** Share targets from what the user picked. */
public final class ShareTargets {
    private ShareTargets() {
    }

    public static ShareTarget fromCell(SelectableCell cell) {
        return new ShareTarget(cell.dialogId);
    }
}
