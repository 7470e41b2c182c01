package org.telegram.ui;

import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.BaseFragment;

import callback.ChainedCallback;

/**
 * The camera screen in its scanning use: type (10 = QR code) and two display flags given at
 * creation; H is the scan mode, I keeps it to the camera alone (false: a gallery pick is offered), x
 * turns the flash button on, and W receives the scanned text.
 */
public class yn0 extends BaseFragment {
    public final int type;
    public final boolean fromChat;
    public final boolean fromSettings;
    public final Object extra;
    public int H;
    public boolean I = true;
    public boolean x = true;
    public ChainedCallback W;
    /** The popup menu of the screen, what its alert is about, and the two values i0 takes. */
    public MenuPopup J;
    public lo0.Subject G;
    public Object b;
    public Object c;

    public yn0(int type, boolean fromChat, boolean fromSettings, Object extra) {
        this.type = type;
        this.fromChat = fromChat;
        this.fromSettings = fromSettings;
        this.extra = extra;
    }

    @Override
    public android.view.View createView(android.content.Context context) {
        android.widget.FrameLayout view = new android.widget.FrameLayout(context);
        view.setBackgroundColor(0xFF000000);
        if (!I) {
            // the camera is a device; a code can also be read from a picture picked in the gallery
            status = new android.widget.TextView(context);
            status.setText("Галерея");
            status.setTextColor(0xFFFFFFFF);
            status.setPadding(40, 40, 40, 40);
            status.setOnClickListener(v -> startActivityForResult(android.content.Intent.createChooser(
                    new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("image/*"), null), GALLERY_PICK));
            view.addView(status, new android.widget.FrameLayout.LayoutParams(-2, -2, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        }
        fragmentView = view;
        return view;
    }

    private static final int GALLERY_PICK = 11;
    private android.widget.TextView status;

    /** A picture came from the gallery: its QR code's text goes to onScanned, else the screen says none was found. */
    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResultFragment(requestCode, resultCode, data);
        if (requestCode != GALLERY_PICK || resultCode != android.app.Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = null;
        try (java.io.InputStream in = getParentActivity().getContentResolver().openInputStream(data.getData())) {
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                        new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
                text = new com.google.zxing.qrcode.QRCodeReader().decode(image,
                        java.util.Map.of(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
            }
        } catch (java.io.IOException | com.google.zxing.ReaderException e) {
            FileLog.e(e);
        }
        if (text != null) {
            onScanned(text);
        } else if (status != null) {
            status.setText("QR-код не найден");
        }
    }

    /** Uses the scanned values b and c. */
    public void i0(Object b, Object c, boolean notify, int flags) {
    }

    /** A code was read: the receiver gets its text and the screen closes. */
    public void onScanned(String text) {
        if (W != null) {
            W.a(text);
        }
        finishFragment();
    }
}
