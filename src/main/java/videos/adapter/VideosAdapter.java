/*
 * Feeds a sticky-header grid with VideoItem entries. Each cell shows a video thumbnail, loaded by
 * Glide from the item's file path, over one of eight rotating background colors. Each header shows
 * the icon and name of the item at its position. setItems swaps the list and refreshes the grid,
 * and a null list counts as empty.
 */
package videos.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.io.File;
import java.util.List;

import videos.model.VideoItem;
import videos.util.DisplayUtils;

/**
 * Grid adapter for VideoItem.
 */
public class VideosAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

  public Context context;
  public List<VideoItem> items;
  public int gridMargin;
  public int itemHeight;
  public LayoutInflater inflater;
  /**
   * Backgrounds cycle by position: position 9 uses index 9 % 8 = 1.
   */
  public int[] backgroundColors = new int[] {
      R.drawable.main_video_item_bg_color_one, R.drawable.main_video_item_bg_color_two,
      R.drawable.main_video_item_bg_color_three, R.drawable.main_video_item_bg_color_four,
      R.drawable.main_video_item_bg_color_five, R.drawable.main_video_item_bg_color_six,
      R.drawable.main_video_item_bg_color_seven, R.drawable.main_video_item_bg_color_eight
  };

  public VideosAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    int width = DisplayUtils.getScreenWidth(context);
    gridMargin = context.getResources().getDimensionPixelOffset(R.dimen.my_video_grid_margin);
    // Cell height fits two columns and three margins: width 1080 with margin 20 gives (1080 - 60)
    // / 2 = 510.
    itemHeight = (width - gridMargin * 3) / 2;
  }

  public View getHeaderView(int position, View convertView, ViewGroup parent) {
    HeaderViewHolder viewHolder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.local_videos_header, parent, false);
      viewHolder = new HeaderViewHolder(this, convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (HeaderViewHolder)convertView.getTag();
    }

    VideoItem videoItem = getVideo(position);
    int folderIcon = videoItem.getIconRes();
    viewHolder.icon.setImageResource(folderIcon);
    viewHolder.title.setText(videoItem.getName());
    return convertView;
  }

  /**
   * Every position returns 0, so all items fall into a single header section.
   */
  @Override public long getHeaderId(int position) {
    return 0;
  }

  public VideoItem getVideo(int position) {
    // The grid asks only for positions below getCount, which is 0 while items is null.
    return items.get(position);
  }

  /**
   * Returns the folder index set during scanning, unlike getItemId, which returns the position.
   */
  public long getItemIdAt(int position) {
    VideoItem video = getVideo(position);
    return video.getIndex();
  }

  @Override public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override public Object getItem(int position) {
    return getVideo(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    GridViewHolder viewHolder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.my_videos_grid_item, parent, false);
      // The height is set only when the view is inflated, and recycled views keep it.
      ViewGroup.LayoutParams lp = convertView.getLayoutParams();
      lp.height = itemHeight;
      convertView.setLayoutParams(lp);

      viewHolder = new GridViewHolder(this, convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (GridViewHolder)convertView.getTag();
    }

    VideoItem videoItem = getVideo(position);
    // The color shows while loading, and the transparent image clears a thumbnail left on a
    // recycled view.
    viewHolder.thumbnail.setBackgroundResource(backgroundColors[position % backgroundColors.length]);
    viewHolder.thumbnail.setImageResource(android.R.color.transparent);
    // Glide decodes a frame from the video file and caches it on disk with its automatic strategy.
    Glide.with(context).load(Uri.fromFile(new File(videoItem.getPath())))
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .thumbnail(new RequestBuilder[0])
        .into(viewHolder.thumbnail);
    return convertView;
  }

  /**
   * The list is kept by reference, so later changes to it show after the next refresh.
   */
  public void setItems(List<VideoItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  /**
   * Caches a header's icon and title views in the view's tag.
   */
  class HeaderViewHolder {

    public ImageView icon;
    public TextView title;
    public VideosAdapter adapter;

    public HeaderViewHolder(VideosAdapter adapter, View view) {
      this.adapter = adapter;
      icon = (ImageView)view.findViewById(R.id.icon);
      title = (TextView)view.findViewById(R.id.name);
    }
  }

  /**
   * Caches a grid cell's image view in the view's tag.
   */
  class GridViewHolder {
    public ImageView thumbnail;
    public VideosAdapter adapter;

    public GridViewHolder(VideosAdapter adapter, View view) {
      this.adapter = adapter;
      this.thumbnail = (ImageView)view.findViewById(R.id.image);
    }
  }
}
