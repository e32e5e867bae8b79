package app.lyrical.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import e.k.b.c.b.q;

/** Adapter-level callback that only defers to the base implementation. */
public class LyricalCallbackAdapter extends q.a_2 {
    public final LyricalActivity.VideoAdapter owner;
    public LyricalCallbackAdapter(LyricalActivity.VideoAdapter owner) { this.owner = owner; }
    /**
     * Only calls the base a(); owner is stored but never read in this class.
     */
    @Override public void a() {super.a(); }
}
