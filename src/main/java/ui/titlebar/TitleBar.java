/*
 * Horizontal toolbar view with a back icon, a title and a clickable text action, inflated from a
 * layout into itself. Both constructors run init, which finds the child views and attaches inner
 * click handlers. The handlers read the bar's listener fields at click time, so listeners can be
 * set or replaced after construction, and a click with no listener set does nothing.
 */
package ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class TitleBar extends LinearLayout
{
    public BackClickListener backListener;
    public ImageView        backButton;
    public TextView         textView;
    public TextClickListener textListener;
    public TextView         titleView;

    /**
     * Reads backListener on every click instead of capturing it when the handler is built.
     */
    class BackClickHandler implements OnClickListener
    {
        public TitleBar titleBar;

        public BackClickHandler(TitleBar titleBar)
        {
            this.titleBar = titleBar;
        }

        public void onClick(View view)
        {
            if (titleBar.backListener != null)
                titleBar.backListener.onBackClick(view);
        }
    }

    public interface BackClickListener
    {
        void onBackClick(View view);
    }

    class TextClickHandler implements OnClickListener
    {
        public TitleBar titleBar;

        public TextClickHandler(TitleBar titleBar)
        {
            this.titleBar = titleBar;
        }

        public void onClick(View view)
        {
            if (titleBar.textListener != null)
                titleBar.textListener.onTextClick(view);
        }
    }

    public interface TextClickListener
    {
        void onTextClick(View view);
    }

    public TitleBar(Context context)
    {
        super(context);
        init();
    }

    public TitleBar(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        init();
    }

    public void setBackClickListener(BackClickListener listener)
    {
        backListener = listener;
    }

    /**
     * Takes a string resource id; textView exists only after init has run, which both constructors
     * do.
     */
    public void setText(int i)
    {
        textView.setText(i);
    }

    public void setTextClickListener(TextClickListener listener)
    {
        textListener = listener;
    }

    /**
     * A disabled TextView delivers no clicks, so the TextClickListener is not called while
     * disabled.
     */
    public void setTextEnable(boolean enabled)
    {
        textView.setEnabled(enabled);
    }

    public void setTitle(int titleId)
    {
        titleView.setText(titleId);
    }

    private void init()
    {
        // Background, orientation and gravity are set on this bar before the inflate, so the
        // inflated children sit in one row, centered vertically.
        setBackgroundResource(R.color.primarytoolbar);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflates with this bar as root and attaches the children to it, so the findViewById
        // calls below search this bar and must come after the inflate.
        inflate(getContext(), R.layout.widget_back_title_text_title_bar, this);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickHandler(this));
        titleView = (TextView) findViewById(R.id.title);
        textView = (TextView) findViewById(R.id.text);
        textView.setOnClickListener(new TextClickHandler(this));
    }
}
