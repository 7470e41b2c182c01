package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/** Keyboard protocol types: reply-keyboard buttons, inline buttons and their kinds. */
public class TL_keyboard {

    /** What pressing an inline button does. */
    public static abstract class InlineButtonType extends TLObject {
    }

    /** Opens a link. */
    public static class inlineButtonTypeUrl extends InlineButtonType {
        public String url;
    }

    /** Sends callback data to the bot that sent the message. */
    public static class inlineButtonTypeCallback extends InlineButtonType {
        public byte[] data;
    }

    /** Copies a text to the clipboard. */
    public static class inlineButtonTypeCopy extends InlineButtonType {
        public String copy_text;
    }

    /** Look of an inline button inside a rich text. */
    public static class RichButtonStyle extends TLObject {
        public int flags;
        public int color;
    }

    /** A button of a reply keyboard. */
    public static class KeyboardButtonProto extends TLObject {
        public String text;
        public byte[] data;
        /** A bot's wallet request (JSON: "to", "amount" in nanotons, "text"): the button opens it in the wallet instead of sending data. */
        public String walletRequest;

        public byte[] getData() {
            return data;
        }
    }

    /** A button under a message. */
    public static class KeyboardInlineButton extends TLObject {
        public String text;
        public InlineButtonType type;
    }
}
