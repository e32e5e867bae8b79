/*
 * Runnable passed to runOnUiThread that writes a captured percentage into both labels, e.g. 42
 * shows "42%" and "42/100".
 */
package app.fileload;

public class ProgressTextUpdater implements Runnable {
    public final LoadProgressListener listener;
    public final int percent;

    public ProgressTextUpdater(LoadProgressListener listener, int percent) {
        this.listener = listener;
        this.percent = percent;
    }

    @Override
    public void run() {
        this.listener.activity.percentText.setText("" + this.percent + "%");
        // The count label always uses 100 as its total, not the bar's maximum.
        this.listener.activity.countText.setText("" + this.percent + "/" + "100");
    }
}
