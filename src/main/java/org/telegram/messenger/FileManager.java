package org.telegram.messenger;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * Per-account downloads and the local folders where media files are kept. The folder codes are
 * 0 images, 1 audio, 2 video, 3 documents, 4 cache, 6 files, 100 stories, 101 temporary files.
 */
public class FileManager {

    private static final HashMap<Integer, FileManager> instances = new HashMap<>();

    public final int currentAccount;

    private FileManager(int account) {
        currentAccount = account;
    }

    public static synchronized FileManager forAccount(int account) {
        FileManager manager = instances.get(account);
        if (manager == null) {
            manager = new FileManager(account);
            instances.put(account, manager);
        }
        return manager;
    }

    public static FileManager G(int account) {
        return forAccount(account);
    }

    /** The folder for a code, created if missing; null for an unknown code. */
    public static File getDirectory(int type) {
        String name;
        switch (type) {
            case 0: name = "images"; break;
            case 1: name = "audio"; break;
            case 2: name = "video"; break;
            case 3: name = "documents"; break;
            case 4: name = "cache"; break;
            case 6: name = "files"; break;
            case 100: name = "stories"; break;
            case 101: name = "temp"; break;
            default: return null;
        }
        File dir = new File(new File(AppContextHolder.appContext.getCacheDir(), "media"), name);
        dir.mkdirs();
        return dir;
    }

    public static File j(int type) {
        return getDirectory(type);
    }

    /** Where the document's file is, or will be once loaded. */
    public static File getFile(TLRPC.Document document) {
        if (document == null) {
            return null;
        }
        String ext = document.mime_type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(document.mime_type);
        String name = document.id + (ext == null ? "" : "." + ext);
        return new File(getDirectory(3), name);
    }

    /**
     * Starts loading the document's file: one already on disk is reported at once, any other is
     * asked of the server (upload.getFile) and written to its place. A file the server does not
     * have is reported as failed.
     */
    public void loadFile(TLRPC.Document document, Object parent, int priority, int cacheType) {
        File file = getFile(document);
        if (file == null) {
            return;
        }
        NotificationCenter center = NotificationCenter.getInstance(currentAccount);
        if (file.exists()) {
            center.postNotificationName(NotificationCenter.fileLoaded, file.getName(), file);
            return;
        }
        TLRPC.TL_upload_getFile req = new TLRPC.TL_upload_getFile();
        req.location = new TLRPC.TL_inputDocumentFileLocation();
        req.location.id = document.id;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.TL_upload_file) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(((TLRPC.TL_upload_file) response).bytes);
                } catch (IOException e) {
                    file.delete();
                }
            }
            if (file.exists()) {
                center.postNotificationName(NotificationCenter.fileLoaded, file.getName(), file);
            } else {
                center.postNotificationName(NotificationCenter.fileLoadFailed, file.getName(), 0);
            }
        });
    }

    /** Stops all loads of the account; there are none running at once in this build. */
    public void c() {
    }

    /** The file's extension (after the last dot), "" when it has none. */
    public static String D(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
