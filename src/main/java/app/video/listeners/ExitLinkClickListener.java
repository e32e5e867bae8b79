/*
 * Opens the link of one more-app entry in whatever app handles ACTION_VIEW for it, using the
 * adapter's context.
 */
package app.video.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ExitActivity;

/**
 * Opens the external link specific to the selected more-app item.
 */
public class ExitLinkClickListener implements View.OnClickListener {

    public final ExitActivity.MoreIconAdapter host;
    public final int position;

    public ExitLinkClickListener(ExitActivity.MoreIconAdapter host, int index) {
        this.host = host;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is built, so it indexes host.icons as the list stood
        // when the listener was created.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(host.icons.get(position).getLink()));
        host.context.startActivity(intent);
    }
}
