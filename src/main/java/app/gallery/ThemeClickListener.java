/*
 * Switches the movie theme when a different theme row is tapped, discarding the old theme's files
 * and frame paths and starting ImageCreatorService with the new theme.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.brivodor.service.ImageCreatorService;

public class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final int position;

    public ThemeClickListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Tapping the theme that is already selected changes nothing.
        if (this.adapter.themes.get(this.position) != this.adapter.application.selectedTheme) {
            // Must run before selectedTheme is reassigned, since it names the old theme's files.
            this.adapter.deleteThemeFiles(this.adapter.application.selectedTheme.toString());
            this.adapter.application.framePaths.clear();
            // restartFrameCreation becomes the opposite of isFrameCreationStopped.
            if (this.adapter.application.isFrameCreationStopped) {
                this.adapter.application.restartFrameCreation = false;
            } else {
                this.adapter.application.restartFrameCreation = true;
            }
            this.adapter.application.selectedTheme = adapter.themes.get(position);
            this.adapter.application.setCurrentTheme(this.adapter.application.selectedTheme.toString());
            this.adapter.activity.onThemeChanged();
            // The service gets the new theme under the extra key selected_theme, as returned by
            // getSelectedTheme.
            Intent intent = new Intent(this.adapter.application, ImageCreatorService.class);
            intent.putExtra("selected_theme", this.adapter.application.getSelectedTheme());
            this.adapter.application.startService(intent);
            this.adapter.notifyDataSetChanged();
        }
    }
}
