/*
 * Sends the clicked item to the activity with its black-screen video URL, not the original URL,
 * along with the row's next, progress and create-icon views so the activity can update that row.
 * The item and holder are fixed at construction, so a holder rebound without a new listener still
 * passes the old item.
 */
package app.lyrical.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.video.response.VideoItem;

/** Item click → passes the item and its views to {@link LyricalActivity#onVideoItemClick}. */
public class LyricalItemSelectListener implements View.OnClickListener {
    public final LyricalActivity.VideoAdapter owner;
    public final VideoItem item;
    public final LyricalActivity.VideoAdapter.VideoViewHolder holder;
    public LyricalItemSelectListener(LyricalActivity.VideoAdapter owner, VideoItem item, LyricalActivity.VideoAdapter.VideoViewHolder holder) {
        this.owner = owner; this.item = item; this.holder = holder;
    }
    @Override public void onClick(View v) {
        owner.activity.onVideoItemClick(
                item, item.getBlackScreenVideoUrl(),
                holder.nextLayout, holder.progressLayout,
                holder.progressBar, holder.progressText, holder.createIcon);
    }
}
