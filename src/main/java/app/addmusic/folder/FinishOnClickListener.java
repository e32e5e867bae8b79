/*
 * Button handler for an AlertDialog that finishes the owning adapter's activity first and then
 * dismisses the dialog it belongs to.
 */
package app.addmusic.folder;

import android.content.DialogInterface;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
		public final MusicPlayAdapter owner;

		public FinishOnClickListener(MusicPlayAdapter owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			this.owner.activity.finish();
			dialog.dismiss();
		}
	}
