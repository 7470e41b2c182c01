package vision.label;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.callbacks3.AppContextProvider;

import image.InputImage;

import java.nio.ByteBuffer;
import java.util.List;

import options.ImageLabelerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLabelerTest {
    @Test
    public void labelsNv21FramesAndBitmapsByTheirPixels() throws Exception {
        ImageLabeler labeler = (ImageLabeler) new LabelerFactory(AppContextProvider.getInstance()).get(new ImageLabelerOptions(0.5f));
        labeler.load();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        ByteBuffer nv21 = ByteBuffer.allocate(8 * 8 * 3 / 2); // all zero: a black frame
        List<?> frameLabels = (List<?>) labeler.detect(InputImage.fromByteBuffer(nv21, 8, 8, 17));
        assertEquals("Black", ((ImageLabel) frameLabels.get(0)).text);

        List<?> labels = (List<?>) labeler.detect(InputImage.fromBitmap(bitmap));
        assertEquals(1, labels.size());
        assertEquals("Red", ((ImageLabel) labels.get(0)).text);

        labeler.close();
    }
}
