package app.media.frames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeHwTest {
    @Test
    public void probe() throws Exception {
        File out = new File("/tmp/rest-probe/hw.mp4");
        try {
            MediaUtils.splitVideoWithProgress(FrameExtractorTest.clip(), out.getPath(), 0.2, 0.7, 32, true, null);
            System.out.println("PROBE ok " + out.length());
        } catch (Throwable t) {
            System.out.println("PROBE fail " + t);
            t.printStackTrace(System.out);
        }
    }
}
