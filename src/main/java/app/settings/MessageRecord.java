package app.settings;

public final class MessageRecord {
    public final long dialogId;
    public final int account;
    public final String text;
    public final long timestamp;

    public MessageRecord(int account, long dialogId, long timestamp, String text) {
        this.dialogId = dialogId;
        this.account = account;
        this.text = text;
        this.timestamp = timestamp;
    }
}
