/*
 * Posted to the main looper by the processor to report a failure. It acts only if the processor is
 * not yet cancelled: it cancels it first, then hands the error to any listener.
 */
package media.frame.processing;

public class ErrorNotifier implements Runnable {
    public final VideoFrameProcessor owner;
    public final Exception error;

    public ErrorNotifier(VideoFrameProcessor owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if(!owner.cancelled){
            owner.cancel();
            if(owner.listener != null){
                owner.listener.onError(error);
            }
        }
    }
}
