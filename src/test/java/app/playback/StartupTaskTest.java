/*
 * Checks that `StartupTask` kind 2 releases the pending bitmap cache: the static reference is
 * dropped, every slot is emptied, the bitmaps are recycled, and a repeat run does nothing.
 */
package app.playback;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import imagecache.CacheEntry;
import imagecache.ImageCache;
import util.BitmapCache;

@RunWith(RobolectricTestRunner.class)
public class StartupTaskTest {
    @Test
    public void releasingThePendingCacheClearsEverySlotAndRecyclesItsBitmaps() throws Exception {
        BitmapCache cache = new BitmapCache(ImageCache.slotCount);
        Bitmap kept = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ((Bitmap[]) cache.bitmaps)[1] = kept;
        ((CacheEntry[]) cache.entries)[1] = new CacheEntry("a");
        ((CacheEntry[]) cache.entries)[2] = new CacheEntry("b");
        // The filled cache is published as the pending one, so the task has something to release.
        ImageCache.pending = cache;
        new StartupTask(2).run();
        assertNull(ImageCache.pending);
        for (int i = 0; i < ImageCache.slotCount; i++) {
            assertNull(((Bitmap[]) cache.bitmaps)[i]);
            assertNull(((CacheEntry[]) cache.entries)[i]);
        }
        // Recycling may finish off the test thread, so the check polls up to 100 × 10 ms, about
        // one second.
        for (int i = 0; i < 100 && !kept.isRecycled(); i++) {
            Thread.sleep(10);
        }
        assertTrue(kept.isRecycled());
        // a second run finds nothing to do
        new StartupTask(2).run();
        assertNull(ImageCache.pending);
    }
}
