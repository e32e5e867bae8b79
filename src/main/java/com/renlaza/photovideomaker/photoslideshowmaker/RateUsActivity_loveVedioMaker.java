/*
 * Shows a rating screen. onCreate inflates the layout, logs a content-view event, stores the views
 * in public fields and builds a two-colour thank-you line from string resources. Back clicks and
 * rating changes are handed to listener objects built with this activity, and the public fields
 * give those objects the views they need. sendFeedbackEmail builds a plain-text send intent to the
 * address in R.string.emailid and starts it, pinning it to one app when a match is installed.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import app.video.listeners.RateUsBackClickListener;
import app.video.listeners.RateUsRatingListener;

import java.util.List;

public class RateUsActivity_loveVedioMaker extends AppCompatActivity {

    public Button giveFeedbackButton;
    public RatingBar ratingBar;
    public ImageView imgFound, backPhotoList;
    public LinearLayout giveRatingLayout, feedbackRatingLayout;
    /**
     * Starts at 0 and is never written in this class; it is public so code holding the activity
     * can set it.
     */
    public int rating = 0;

    public TextView feedbackRatingRateText, thankTextView;

    public void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
        String emailList[] = {getResources().getString(R.string.emailid)};

        intent.putExtra(Intent.EXTRA_EMAIL, emailList );
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "");


        final PackageManager pm = getPackageManager();
        // Lists every activity that can handle this send intent; with flags 0 the query is not
        // limited to default-category handlers.
        final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);

        // Prefer a Gmail client when one is installed
        ResolveInfo best = null;
        // Each match overwrites best, so when several apps qualify the last one in the list wins;
        // with no match best stays null.
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
            }
        }
        // Without a match the intent stays implicit, and the system picks a handler or asks the
        // user.
        if (best != null) {
            intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);


        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("RateUs Screen"));


        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        feedbackRatingLayout = (LinearLayout) findViewById(R.id.Feedback_Rating);
        giveRatingLayout = (LinearLayout) findViewById(R.id.Give_Rating);
        feedbackRatingRateText = (TextView) findViewById(R.id.Feedback_Rating_rate);
        imgFound = (ImageView) findViewById(R.id.img_found);
        giveFeedbackButton = (Button) findViewById(R.id.btn_Give_Feedback);
        backPhotoList = (ImageView) findViewById(R.id.back_photo_list);
        thankTextView = (TextView) findViewById(R.id.txtThank);

        // Html.fromHtml turns the font tags into coloured spans; the space after the first closing
        // tag keeps the two strings apart.
        String thankText = "<font color='#0A0F1B'>" + getResources().getString(R.string.thank_tv) + "</font> ";
        String forText = "<font color='#000000'>" + getResources().getString(R.string.for_) + "</font>";

        thankTextView.setText(Html.fromHtml(thankText + forText));

        backPhotoList.setOnClickListener(new RateUsBackClickListener(this));

        ratingBar.setOnRatingBarChangeListener(new RateUsRatingListener(this));

    }

}
