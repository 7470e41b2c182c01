package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Holder of the account protocol types. */
public class TL_account {

    public static abstract class SavedRingtones extends TLObject {
    }

    /** The saved notification sounds did not change since the given hash. */
    public static class TL_savedRingtonesNotModified extends SavedRingtones {
    }

    public static class TL_savedRingtones extends SavedRingtones {
        public long hash;
        public ArrayList<TLRPC.Document> ringtones = new ArrayList<>();
    }

    public static class TL_birthday extends TLObject {
        public int flags;
        public int day;
        public int month;
        public int year;
    }

    /** Sets (flags bit 0 with birthday) or clears the signed-in user's birthday; the answer is boolTrue. */
    public static class updateBirthday extends TLObject {
        public int flags;
        public TL_birthday birthday;
    }

    public static class TL_businessChatLink extends TLObject {
        public String message;
        public String title;
    }

    public static class TL_connectedBot extends TLObject {
    }

    public static class TL_businessBotRecipients extends TLObject {
        public ArrayList<Long> users = new ArrayList<>();
    }

    /** Asks for the browser settings; the answer is webBrowserSettings. */
    public static class getWebBrowserSettings extends TLObject {
    }

    /** The browser settings: the sites that have their own settings (exceptions). */
    public static class webBrowserSettings extends TLObject {
        public ArrayList<String> exceptions = new ArrayList<>();
    }

    /** Adds or (with delete) removes a per-site browser settings exception. */
    public static class toggleWebBrowserSettingsException extends TLObject {
        public String url;
        public boolean delete;
    }
}
