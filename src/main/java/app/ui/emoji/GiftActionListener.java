package app.ui.emoji;

/** A gift flow's button action; kind 8 is "confirm the purchase". */
public class GiftActionListener implements Runnable {
    public final GiftController controller;
    public final int kind;

    public GiftActionListener(GiftController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            controller.confirm();
        }
    }
}
