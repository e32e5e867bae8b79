/*
 * Registered as a database value listener for the exit screen. Each snapshot it receives rebuilds
 * the activity's moreIcons list from scratch and sets a new grid layout and a new adapter over
 * that list.
 */
package app.video.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.renlaza.photovideomaker.photoslideshowmaker.ExitActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.Model.MoreIconModel;

/**
 * Fills the exit screen's more-apps list from the database node and shows it in a three-column
 * grid. A read error leaves the list empty.
 */
public class MoreAppsValueListener implements ValueEventListener {

    public final ExitActivity activity;

    public MoreAppsValueListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Clearing first means a repeated delivery replaces the list instead of appending
        // duplicates.
        activity.moreIcons.clear();
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            MoreIconModel icon = child.getValue(MoreIconModel.class);
            // A child that has no value gives null and is skipped.
            if (icon != null) {
                activity.moreIcons.add(icon);
            }
        }
        // A new layout manager and adapter are set on every delivery, not only the first.
        activity.moreAppsRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        activity.moreAppsRecycler.setAdapter(activity.new MoreIconAdapter(activity, activity.moreIcons));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
