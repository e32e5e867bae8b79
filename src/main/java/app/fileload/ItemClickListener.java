/*
 * Decides what a tap on a music row does, based on the adapter's mode string. Mode "2" opens the
 * audio editor for that row's track at once. Mode "1" first shows a dialog whose Yes and No
 * buttons hand off to YesClickListener and NoClickListener. Any other mode does nothing. The row
 * index is fixed when the listener is built during binding.
 */
package app.fileload;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class ItemClickListener implements View.OnClickListener {
    public final MusicAdapter owner;
    public final int position;
    public ItemClickListener(MusicAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if(owner.mode.equals("2")) {

            Intent intent = new Intent(owner.context, FileLoadActivity.class);
            intent.putExtra("MUSIC", owner.items.get(position));
            owner.context.startActivity(intent);
        } else
        if(owner.mode.equals("1")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
            builder.setMessage(Html.fromHtml("<font color='#E32B69'>Want to edit audio File ?</font>"));
            builder.setCancelable(false);
                builder.setPositiveButton("Yes", new YesClickListener(this));
                builder.setNegativeButton("No", new NoClickListener(this));


                // show() creates the dialog, and getButton only returns the buttons after that, so
                // the styling below must follow it.
                AlertDialog alert = builder.show();
                Button btn02 = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                btn02.setTextColor(owner.context.getResources().getColor(R.color.title_bar_color));
                Button btn = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                btn.setTextColor(owner.context.getResources().getColor(R.color.title_bar_color));
                // One LayoutParams object, centred with weight 10, is applied to both buttons so
                // they share the bar equally. The cast holds only while the button sits in a
                // LinearLayout.
                LinearLayout.LayoutParams btnLAyoutParam = (LinearLayout.LayoutParams) btn.getLayoutParams();
                btnLAyoutParam.gravity = Gravity.CENTER;
                btnLAyoutParam.weight = 10;
                btn.setLayoutParams(btnLAyoutParam);
                btn02.setLayoutParams(btnLAyoutParam);
            }
        }
    }
