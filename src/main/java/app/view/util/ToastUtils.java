/*
 * Builds a toast-style TextView and passes it to showWhenReady. The resource overload resolves the
 * text through the application instance, then calls the string overload. That overload gives the
 * view the toast background, padding from dimension resources, white text and a size of 16, then
 * leaves the thread choice to ViewUtils.
 */
package app.view.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.widget.TextView;

import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class ToastUtils extends ViewUtils {

    public static void showToast(int stringResId) {
        String message = MyApplication.getInstance().getString(stringResId);
        showToast(message);
    }

    public static void showToast(String message) {
        Resources res = MyApplication.getInstance().getResources();

        // getDimensionPixelOffset truncates the dimension to whole pixels for setPadding.
        int spacingHorizontal = res.getDimensionPixelOffset(R.dimen.widget_toast_margin_left_right);
        int spacingVertical = res.getDimensionPixelOffset(R.dimen.widget_toast_margin_top_bottom);

        TextView view = new TextView(MyApplication.getInstance());
        view.setBackgroundResource(R.drawable.widget_toast_bg);
        view.setPadding(spacingHorizontal, spacingVertical, spacingHorizontal, spacingVertical);
        view.setTextColor(Color.WHITE);
        // setTextSize(float) uses scaled pixels, so this is 16sp.
        view.setTextSize(16.0F);
        view.setText(message);

        showWhenReady(view);
    }
}
