/*
 * Shows a titleless dialog with a transparent background and a loading layout, stretched to full
 * width and sized to its content height.
 */
package app.ui.misc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

@SuppressLint("ValidFragment")

/**
 * Information regarding loading video dialog...
 */
public class LoadingDialogFragment extends DialogFragment {
    /**
     * Keeps the dialog built by the last onCreateDialog call.
     */
    public Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle b) {
        dialog = super.onCreateDialog(b);
        // The title feature must be requested before setContentView adds content, or the window
        // throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_loading_exomedia);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }


}
