/*
 * Fragment that only inflates its layout, binding no views and loading no data.
 */
package app.music.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import androidx.fragment.app.Fragment;

/**
 * UI for `fragment_music__wave.xml` — simple placeholder fragment;
 * inflation only.
 */
public class WaveFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                  ViewGroup viewGroup,
                  Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(
                R.layout.fragment_music__wave, viewGroup, false);
    }
}
