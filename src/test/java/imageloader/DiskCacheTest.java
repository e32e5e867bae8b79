/*
 * Checks the age-limited disk cache. A file saved to the cache with limit 3600 is still there when
 * read back. With a limit of 0, a file saved a few milliseconds earlier no longer exists when
 * asked for.
 */
package imageloader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;

import imageloader.cache.disk.impl.AgeLimitedDiskCache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DiskCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void ageLimitedCacheKeepsFreshFilesAndDropsExpiredOnes() throws Exception {
        AgeLimitedDiskCache hourCache = new AgeLimitedDiskCache(folder.newFolder("hour"), 3600);
        hourCache.save("http://x/a.png", new ByteArrayInputStream(new byte[]{1, 2, 3}), null);
        assertTrue(hourCache.get("http://x/a.png").exists());

        AgeLimitedDiskCache instantCache = new AgeLimitedDiskCache(folder.newFolder("instant"), 0);
        instantCache.save("http://x/a.png", new ByteArrayInputStream(new byte[]{1, 2, 3}), null);
        // The 5 ms sleep makes the file older than the zero limit, so get treats it as expired and
        // the returned File does not exist.
        Thread.sleep(5);
        File expired = instantCache.get("http://x/a.png");
        assertFalse(expired.exists());
    }
}
