/*
 * Applies a tapped title option: it records the row in
 * AddTitleActivity_loveVedioMaker.lastTappedOption, stores the option value in the host's
 * textOption or imageOption depending on isTextTitle, asks the matching fragment to apply it, and
 * rebinds the list.
 */
package app.gallery;

import android.view.View;

import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;

import app.video.listeners.ImageTitleFragment;
import app.video.listeners.TextTitleFragment;

public class TitleOptionClickListener implements View.OnClickListener {
    public final TitleOptionAdapter owner;
    public final int position;

    public TitleOptionClickListener(TitleOptionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AddTitleActivity_loveVedioMaker.lastTappedOption = this.position;
        // The fragment is cast by isTextTitle, so a text-title adapter must hold a
        // TextTitleFragment and an image-title adapter an ImageTitleFragment, or the cast throws
        // ClassCastException.
        if (owner.isTextTitle) {
            // With useDefaultOption set, row 1 stores option 0 instead of its optionValues entry;
            // any other row stores its entry, e.g. row 3 stores optionValues.get(3).
            if (MyApplication.useDefaultOption && this.position == 1) {
                owner.host.textOption = 0;
            } else {
                owner.host.textOption = owner.optionValues.get(this.position);
            }
            ((TextTitleFragment) owner.fragment).applySelection();
        } else {
            if (MyApplication.useDefaultOption && this.position == 1) {
                owner.host.imageOption = 0;
            } else {
                owner.host.imageOption = owner.optionValues.get(this.position);
            }
            ((ImageTitleFragment) owner.fragment).applySelection();
        }
        // Rebinds every row after the host's option has changed.
        owner.notifyDataSetChanged();
    }
}
