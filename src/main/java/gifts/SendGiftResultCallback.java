package gifts;

/** Result of sending a star gift: success closes the sheet, failure stops the loading. */
public final class SendGiftResultCallback {
    public final SendGiftSheet sheet;
    public final int kind;

    public SendGiftResultCallback(SendGiftSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    public void complete(boolean sent) {
        sheet.sendButton.setLoading(false);
        if (sent) sheet.dismiss();
    }
}
