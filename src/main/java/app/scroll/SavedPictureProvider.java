/*
 * Serves files from the app's external pictures folder to other apps as read-only content
 * addresses. uriFor builds an address from a file's name alone, and fileOf maps an address's last
 * path segment back to a file that sits directly in that folder. openFile and query both resolve
 * through fileOf. getType works from the address's extension alone. Every write call throws.
 */
package app.scroll;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Hands other apps, read-only, the pictures saved to the app's own pictures folder (the share
 * sheet's QR copies) as content://PACKAGE.files/NAME; a share grants the receiving app the read.
 */
public class SavedPictureProvider extends ContentProvider {

    /** The address of a file in the app's pictures folder. */
    public static Uri uriFor(Context context, File file) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(context.getPackageName() + ".files")
                .appendPath(file.getName()).build();
    }

    /** The file the address names, kept inside the pictures folder. */
    private File fileOf(Uri uri) throws FileNotFoundException {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String name = uri.getLastPathSegment();
        try {
            // Canonical form resolves ".." and links, so a segment such as "../a.png" ends up
            // outside the folder; file is null when the segment or the folder is missing.
            File file = name == null || dir == null ? null : new File(dir, name).getCanonicalFile();
            // Only a direct child of the folder passes this check; anything else falls through to
            // the exception below.
            if (file != null && dir.getCanonicalFile().equals(file.getParentFile())) {
                return file;
            }
        } catch (IOException ignored) {
        }
        // An IOException from resolving the canonical path also ends here.
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored, so every open is read-only.
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = fileOf(uri);
        } catch (FileNotFoundException e) {
            // An unknown address yields no cursor instead of an exception.
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        // The size is 0 for a name that passes the check but has no file behind it.
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        // For example, a.png maps to image/png, and an address without an extension falls back to
        // the generic type.
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
