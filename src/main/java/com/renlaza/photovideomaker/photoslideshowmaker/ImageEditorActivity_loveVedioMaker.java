/*
 * Decodes the photo whose path is in the launch intent into an ImageView. A FrameLayout overlay
 * above it holds the added TextViews and sticker ImageViews. A 64×64 thumbnail per effect is built
 * into the static effectThumbnails for EffectGalleryAdapter. Tapping an effect item puts the same
 * ColorMatrix on the ImageView as a filter. The activity handles clicks on the tool buttons and
 * effect items itself and passes other actions to listener classes. saveImage draws the image view
 * and then the overlay into one bitmap and writes it as a PNG under AppPaths.editDir. It then
 * replaces the entry at MyApplication.editImagePosition in the selection and finishes.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ak.android.widget.colorpickerseekbar.ColorPickerSeekBar;
import com.brivodor.progressrcvr.MyApplication;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.gallery.EffectGalleryAdapter;
import app.gallery.FontAdapter;
import app.media.AppPaths;
import app.model.ImageItem;
import app.util.ImageEditorLauncher;
import app.video.listeners.ColorPickerChangeListener;
import app.video.listeners.EditorLayoutSyncRunnable;
import app.video.listeners.EditorTextDoneListener;
import app.video.listeners.ExitEditorClickListener;
import app.video.listeners.HideKeyboardRunnable;
import app.video.listeners.SaveEditorClickListener;
import app.video.listeners.ShowKeyboardRunnable;
import app.video.listeners.StickerSelectAction;
import app.video.listeners.TextViewSelectClickListener;

/**
 * Edits one photo of the selection: texts in a colour and font, stickers and a colour effect.
 * Saving writes the edited photo and puts it in the selection in place of the original.
 */
public class ImageEditorActivity_loveVedioMaker extends AppCompatActivity implements View.OnClickListener {
    /**
     * Sets how many thumbnails are built; effectMatrix handles indices 0 to 11 of these.
     */
    public static final int EFFECT_COUNT = 12;
    /**
     * Static and shared; onCreate clears and refills it, so it always reflects the most recently
     * opened photo.
     */
    public static List<Bitmap> effectThumbnails = new ArrayList<>();

    /**
     * Null until a text is selected; applyTypeface does nothing while it is null.
     */
    public TextView selectedTextView;
    public View toolPanel, subToolPanel, textToolPanel, textToolButton, effectToolButton;
    public EditText textInput;
    public FrameLayout overlayView, canvasContainer;
    public ImageView canvasView;
    public RecyclerView effectsView;
    public EffectGalleryAdapter effectAdapter;
    public Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor);
        toolPanel = findViewById(R.id.toolPanel);
        subToolPanel = findViewById(R.id.subToolPanel);
        textToolPanel = findViewById(R.id.textToolPanel);
        textToolButton = findViewById(R.id.tvToolText);
        effectToolButton = findViewById(R.id.tvToolEffect);
        textInput = findViewById(R.id.etEditorText);
        overlayView = findViewById(R.id.overlayView);
        canvasContainer = findViewById(R.id.canvasContainer);
        canvasView = findViewById(R.id.canvasView);

        // The photo must decode: decodeFile returns null for a file it cannot read, and the
        // createScaledBitmap call below needs a bitmap.
        photo = BitmapFactory.decodeFile(getIntent().getStringExtra(ImageEditorLauncher.EXTRA_IMAGE_PATH));
        canvasView.setImageBitmap(photo);
        // Posting waits until layout is done, so the views have their sizes when the runnable
        // runs.
        canvasView.post(new EditorLayoutSyncRunnable(this));

        textInput.setOnEditorActionListener(new EditorTextDoneListener(this));
        ((ColorPickerSeekBar) findViewById(R.id.colorSeekBar)).setOnColorSeekbarChangeListener(new ColorPickerChangeListener(this));
        RecyclerView fontsView = findViewById(R.id.rvFonts);
        fontsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontsView.setAdapter(new FontAdapter(this));

        // Clearing first keeps a reopened editor from adding a second set of thumbnails.
        effectThumbnails.clear();
        for (int i = 0; i < EFFECT_COUNT; i++) {
            Bitmap thumb = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            // FILTER_BITMAP_FLAG smooths the scaled drawing.
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(effectMatrix(i)));
            // The photo is squeezed to 64×64 whatever its aspect ratio, then drawn through that
            // effect's filter.
            new Canvas(thumb).drawBitmap(Bitmap.createScaledBitmap(photo, 64, 64, true), 0, 0, paint);
            effectThumbnails.add(thumb);
        }
        effectsView = findViewById(R.id.rvEffects);
        effectsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectAdapter = new EffectGalleryAdapter(this);
        effectsView.setAdapter(effectAdapter);
        // Every effect item view that attaches gets this activity as its click listener; onClick
        // recognises it because its parent is effectsView.
        effectsView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(ImageEditorActivity_loveVedioMaker.this);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        textToolButton.setOnClickListener(this);
        effectToolButton.setOnClickListener(this);
        findViewById(R.id.tvToolSticker).setOnClickListener(this);
        findViewById(R.id.tvEditorSave).setOnClickListener(new SaveEditorClickListener(this));
        findViewById(R.id.tvEditorBack).setOnClickListener(new ExitEditorClickListener(this));
    }

    /** The colour change of the given effect: 0 leaves the photo as it is. */
    public static ColorMatrix effectMatrix(int effect) {
        ColorMatrix matrix = new ColorMatrix();
        // 1 gives grayscale. 2 lowers saturation to 0.3 and then, through postConcat, adds 40 to
        // red and 20 to green and takes 20 from blue. 3 turns each colour c into 255 − c, for
        // example red 200 becomes 55, and keeps alpha. 4 doubles saturation. 5 and 6 scale RGB by
        // 1.3 and 0.7. 7 to 9 scale one channel by 1.4. 10 and 11 rotate hue about the red axis by
        // 120° and 240°. 0 and any other value leave the identity matrix.
        switch (effect) {
            case 1: matrix.setSaturation(0f); break;
            case 2: matrix.setSaturation(0.3f); matrix.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 20, 0, 0, 1, 0, -20, 0, 0, 0, 1, 0})); break;
            case 3: matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}); break;
            case 4: matrix.setSaturation(2f); break;
            case 5: matrix.setScale(1.3f, 1.3f, 1.3f, 1f); break;
            case 6: matrix.setScale(0.7f, 0.7f, 0.7f, 1f); break;
            case 7: matrix.setScale(1.4f, 1f, 1f, 1f); break;
            case 8: matrix.setScale(1f, 1.4f, 1f, 1f); break;
            case 9: matrix.setScale(1f, 1f, 1.4f, 1f); break;
            case 10: matrix.setRotate(0, 120f); break;
            case 11: matrix.setRotate(0, 240f); break;
            default: break;
        }
        return matrix;
    }

    @Override
    public void onClick(View view) {
        if (view == textToolButton) {
            toolPanel.setVisibility(View.GONE);
            textInput.setVisibility(View.VISIBLE);
            // Focus is requested before the keyboard runnable is posted, so the keyboard has a
            // field to attach to.
            textInput.requestFocus();
            textInput.post(new ShowKeyboardRunnable(this));
        } else if (view == effectToolButton) {
            // Works as a toggle. When the panel is open with the text tool panel showing, the tap
            // closes it; otherwise it opens.
            boolean show = !(toolPanel.getVisibility() == View.VISIBLE && textToolPanel.getVisibility() == View.VISIBLE);
            toolPanel.setVisibility(show ? View.VISIBLE : View.GONE);
            subToolPanel.setVisibility(View.GONE);
            // The effect tap always shows textToolPanel inside the panel and hides subToolPanel.
            textToolPanel.setVisibility(View.VISIBLE);
            refreshToolbar();
        } else if (view.getId() == R.id.tvToolSticker) {
            StickerSelectAction action = new StickerSelectAction(this);
            InterstitialAd interstitial = AdManager.getInterstitialAd(this);
            // StickerSelectAction runs when the ad closes. When no ad is loaded, its onAdClosed is
            // called directly, so the sticker step happens either way.
            interstitial.setAdListener(action);
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                action.onAdClosed();
            }
        } else if (view.getParent() == effectsView) {
            // The adapter position doubles as the effect index, so the filter matches the
            // thumbnail at the same position.
            int position = effectsView.getChildAdapterPosition(view);
            effectAdapter.setSelectedPosition(position);
            canvasView.setColorFilter(new ColorMatrixColorFilter(effectMatrix(position)));
        }
    }

    /** Marks the toolbar button whose panel is open. */
    public void refreshToolbar() {
        boolean open = toolPanel.getVisibility() == View.VISIBLE;
        // The text button is marked when subToolPanel is visible, and the effect button when
        // textToolPanel is visible, in both cases only while the panel is open.
        textToolButton.setSelected(open && subToolPanel.getVisibility() == View.VISIBLE);
        effectToolButton.setSelected(open && textToolPanel.getVisibility() == View.VISIBLE);
    }

    public void closeInput_loveVedioMaker(View view) {
        // Posted to the view so the keyboard is hidden after the current event finishes.
        view.post(new HideKeyboardRunnable(this, view));
    }

    /** Puts the text at the top of the photo and selects it for colour and font. */
    public void addTextOverlay(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(32);
        textView.setTextColor(0xFFFFFFFF);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        textView.setOnClickListener(new TextViewSelectClickListener(this));
        overlayView.addView(textView);
        // The simulated click runs TextViewSelectClickListener, so a newly added text is selected
        // at once.
        textView.performClick();
    }

    public void applyTypeface(Typeface typeface) {
        if (selectedTextView != null) {
            selectedTextView.setTypeface(typeface);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 99 with RESULT_OK and non-null data. The "result" extra holds
        // a drawable resource id, 0 if it is absent.
        if (requestCode == 99 && resultCode == RESULT_OK && data != null) {
            ImageView sticker = new ImageView(this);
            sticker.setImageResource(data.getIntExtra("result", 0));
            // The sticker is a square a third of the image view's width and sits centred on the
            // overlay.
            int size = canvasView.getWidth() / 3;
            sticker.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            overlayView.addView(sticker);
        }
    }

    /** Writes the photo as it shows, with its texts and stickers, in place of the selection's one. */
    public void saveImage() {
        Bitmap edited = Bitmap.createBitmap(canvasView.getWidth(), canvasView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(edited);
        // View.draw includes the ImageView's colour filter, so the chosen effect is part of the
        // saved pixels. The overlay is drawn second, so texts and stickers sit on top.
        canvasView.draw(canvas);
        overlayView.draw(canvas);
        // mkdirs does nothing when the folder already exists. The time-based name below gives each
        // save a new file.
        AppPaths.editDir.mkdirs();
        File file = new File(AppPaths.editDir, "edit_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            edited.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            // On a write error, the selection is left as it was and the editor stays open.
            e.printStackTrace();
            return;
        }
        ArrayList<ImageItem> images = MyApplication.getInstance().getSelectedImages();
        int position = MyApplication.editImagePosition;
        // The bounds check covers a position that is out of range; in that case the file is
        // written but the selection is not changed, and the activity still finishes.
        if (position >= 0 && position < images.size()) {
            ImageItem old = images.get(position);
            // Only the path changes; the title and folderId of the old item are kept.
            images.set(position, new ImageItem(file.getAbsolutePath(), old.title, old.folderId));
        }
        finish();
    }
}
