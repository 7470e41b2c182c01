/*
 * Runs a fixed sequence of library calls under Robolectric and prints each result to standard
 * output instead of asserting on it. In order, it logs one event through a logger from
 * ComponentFactory and prints the first entry of events(), then writes an MP3 file with two ID3
 * text frames and reads its tags back through MediaInfo. Next it labels a solid red bitmap,
 * highlights one line of Java, and deletes backwards over an emoji in an EditText. The steps share
 * no state; each builds its own inputs.
 */
package app.vrgclient.messenger.beta.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Selection;
import android.text.Spanned;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.emoji2.text.EmojiSpan;
import app.grammar.FunctionDispatcher;
import app.input.EmojiInputConnection;
import app.media.MediaInfo;
import app.media2.PacketFramer;
import app.transport.ComponentFactory;
import app.transport.EventLogger;
import app.transport.LoggerConfig;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.callbacks3.AppContextProvider;
import vision.label.ImageLabeler;
import options.ImageLabelerOptions;
import image.InputImage;
import vision.label.LabelerFactory;

/** Not a unit test: launched by {@link Start} with -Dapp.run=LibraryExamples; runs the README's library examples. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExamples {
    @Test
    public void run() throws Exception {
        EventLogger logger = (EventLogger) new ComponentFactory(0).get(new LoggerConfig("vision"));
        logger.log(new ah.l0_2(1, Map.of(1, "detect", 2, 150)));
        n5.t_2.Sent sent = n5.t_2.a().events().get(0);
        System.out.println("event: " + sent.encoding + " " + Arrays.toString(sent.bytes));

        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        frames.write(PacketFramer.encodeUtf16Frame("TIT2", "Title"));
        frames.write(PacketFramer.encodeUtf16Frame("TPE1", "Artist"));
        int n = frames.size();
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        // The ten-byte ID3v2.3 header is the magic, version 3.0, no flags and a four-byte size
        // made of 7-bit groups; only the last two groups are filled, so n, the size of both
        // frames, must stay under 16384 bytes.
        mp3.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, (byte) (n >> 7 & 0x7f), (byte) (n & 0x7f)});
        frames.writeTo(mp3);
        byte[] audio = new byte[16000];
        audio[0] = (byte) 0xff; audio[1] = (byte) 0xfb; audio[2] = (byte) 0x90;
        mp3.write(audio);
        File file = File.createTempFile("song", ".mp3");
        Files.write(file.toPath(), mp3.toByteArray());
        MediaInfo info = MediaInfo.open(file);
        System.out.println("tags: " + info.title + " / " + info.artist + ", " + info.duration + " ms");

        ImageLabeler labeler = (ImageLabeler) new LabelerFactory(AppContextProvider.getInstance()).get(new ImageLabelerOptions(0.5f));
        // The labeler is loaded before detect and closed once labeling is done.
        labeler.load();
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        System.out.println("labels: " + labeler.detect(InputImage.fromBitmap(red)));
        labeler.close();

        System.out.println("highlight: " + FunctionDispatcher.loadHighlighter().highlighter.highlight("java", "int x = 1;"));

        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The text is four UTF-16 chars: a, b and one emoji stored as a surrogate pair at indices
        // 2 and 3, which the span covers and after which the cursor sits.
        field.setText("ab\uD83D\uDE00");
        field.getText().setSpan(new EmojiSpan(), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Selection.setSelection(field.getText(), 4);
        // Counting plain chars, deleting one before the cursor would take only the low surrogate;
        // the printed text shows what EmojiInputConnection leaves.
        new EmojiInputConnection(field, new BaseInputConnection(field, true), new EditorInfo()).deleteSurroundingText(1, 0);
        System.out.println("after deleting the emoji: \"" + field.getText() + "\"");
    }
}
