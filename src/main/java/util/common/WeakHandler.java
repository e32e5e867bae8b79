/*
 * Handler that passes each message to a listener held only weakly, so a queued message does not
 * keep the listener reachable; after the listener is collected, messages are dropped.
 */
package util.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends WeakHandler.MessageListener> extends Handler
{
    public WeakReference<T> reference;

    public WeakHandler(T messageListener)
    {
        reference = new WeakReference<>(messageListener);
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        MessageListener listener = reference.get();
        if (listener != null)
            listener.onMessage(msg);
    }

    public interface MessageListener
    {
        void onMessage(Message message);
    }
}
