package app.fileload;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Yes in the row dialog opens the audio editor (FileLoadActivity) for the clicked track, passed under "MUSIC".
 */
public class YesClickListener implements DialogInterface.OnClickListener{
    public final ItemClickListener owner;
    public YesClickListener(ItemClickListener owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialog, int whichButton) {
        Intent intent = new Intent(owner.owner.context, FileLoadActivity.class);
        intent.putExtra("MUSIC", owner.owner.items.get(owner.position));
        owner.owner.context.startActivity(intent);

    }
}
