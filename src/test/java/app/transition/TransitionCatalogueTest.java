/*
 * Starts the transition presenter and waits until its listener receives a non-empty list, then
 * checks the catalogue it delivers: nine items, Swipe first, Circle Out last, and the fourth item
 * carrying "3" as its path. The listener replaces the captured list on every delivery, so only the
 * latest one is checked. The presenter is stopped at the end.
 */
package app.transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.transition.callback.TransitionListener;
import app.transition.presenter.TransitionPresenter;
import model.MediaItem;
import testutil.TestDevice;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TransitionCatalogueTest {

    @Test
    public void presenterDeliversTheTransitionCatalogueInIdOrder() throws Exception {
        final List<MediaItem> loaded = new ArrayList<>();
        TransitionPresenter presenter = new TransitionPresenter(RuntimeEnvironment.getApplication(), new TransitionListener() {
            @Override
            public void onTransitionsLoaded(List<MediaItem> transitions) {
                loaded.clear();
                loaded.addAll(transitions);
            }
        });
        presenter.start();
        TestDevice.waitFor(() -> !loaded.isEmpty());
        assertEquals(9, loaded.size());
        assertEquals("Swipe", loaded.get(0).getName());
        assertEquals("3", loaded.get(3).getPath());
        assertEquals("Circle Out", loaded.get(8).getName());
        presenter.stop();
    }
}
