/*
 * Screen that shows the user's videos under a title bar above a tab view. start opens it for a
 * result, with type as the request code. onCreate inflates the layout, styles the title from
 * VideoConfig and makes back close the screen.
 */
package videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.R;
import com.renlaza.photovideomaker.photoslideshowmaker.videos.widgets.VideosBackColorTextTitleBar;
import com.renlaza.photovideomaker.photoslideshowmaker.widgets.tab.TabView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import videos.util.VideoConfig;

public class VideosActivity extends AppCompatActivity {

  public VideosBackColorTextTitleBar titleBar;
  public TabView tabView;

  /**
   * type becomes the request code, so the result comes back to activity with that code.
   */
  public static void start(Activity activity, int type) {
    Intent intent = new Intent(activity, VideosActivity.class);
    activity.startActivityForResult(intent, type);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupViews();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Glide ends this activity's requests through its own lifecycle; Glide.with refuses an
    // activity in onDestroy, which is already marked destroyed.
  }

  private void setupViews() {
    initViews();
    initListeners();
  }

  private void initViews() {
    setContentView(R.layout.activity_videos);
    titleBar = (VideosBackColorTextTitleBar)findViewById(R.id.title_bar);
    // When enabled, the color style is applied before setting the colored title; otherwise a plain
    // title is shown.
    if (VideoConfig.isColorTitleEnabled()) {
      titleBar.applyColorStyle();
      titleBar.setColorTitle(getString(R.string.main_videos_title), VideoConfig.getTitleColor());
    } else {
      titleBar.setTitle(getString(R.string.main_videos_title));
    }
    titleBar.setDividerVisibility(View.GONE);
    titleBar.setBackClickListener(new BackClickListener(this));
    tabView = (TabView)findViewById(R.id.tab_view);
    // The tab indicator is hidden.
    tabView.setIndicatorVisibility(View.GONE);
  }

  /**
   * The back listener keeps an explicit reference to the activity and finishes it on click.
   */
  class BackClickListener implements VideosBackColorTextTitleBar.OnBackClickListener {
    public VideosActivity activity;

    public BackClickListener(VideosActivity activity) {
      this.activity = activity;
    }

    @Override public void onBackClick(View v) {
      activity.finish();
    }
  }

  /**
   * No listeners are added here; the back click is registered in initViews.
   */
  private void initListeners() {

  }
}
