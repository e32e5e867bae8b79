/*
 * On click, passes the captured item and its row's thumbnail view and progress layout, bar and
 * text to the activity, which does the download and the sharing. Only the three references fixed
 * at construction are kept, so the views updated are always those of the holder it was built with.
 */
package app.lyrical.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.video.response.VideoItem;

/** Passes the item and its views to {@link LyricalActivity#downloadAndShare}. */
public class LyricalItemShareClickListener implements View.OnClickListener {
    public final LyricalActivity.VideoAdapter owner;
    public final VideoItem item;
    public final LyricalActivity.VideoAdapter.VideoViewHolder holder;
    public LyricalItemShareClickListener(LyricalActivity.VideoAdapter owner, VideoItem item, LyricalActivity.VideoAdapter.VideoViewHolder holder) {
        this.owner = owner; this.item = item; this.holder = holder;
    }
    @Override public void onClick(View v) {
        owner.activity.downloadAndShare(
                item, holder.thumbView, holder.progressLayout,
                holder.progressBar, holder.progressText);
    }
}
