package gifts;

/** After a gift was handed on: kind 5 stops the send button's loading, other kinds close the sheet. */
public final class SendGiftRunnable implements Runnable {
    public final SendGiftSheet sheet;
    public final int kind;

    public SendGiftRunnable(SendGiftSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        sheet.sendButton.setLoading(false);
        if (kind != 5) sheet.dismiss();
    }
}
