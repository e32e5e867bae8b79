/*
 * An exit screen with cancel and exit buttons and a list of other apps read from a Firebase
 * Realtime Database node. onCreate finds the views, attaches a value listener to the database node
 * and wires both buttons to listener classes that receive this activity. The inner adapter shows
 * each MoreIconModel's logo and name in a row and gives every row a click listener built from the
 * adapter and that row's position.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.renlaza.photovideomaker.photoslideshowmaker.Model.MoreIconModel;

import androidx.annotation.NonNull;

import app.video.listeners.CancelClickListener;
import app.video.listeners.ExitClickListener;
import app.video.listeners.ExitLinkClickListener;
import app.video.listeners.MoreAppsValueListener;

import java.util.ArrayList;

public class ExitActivity extends AppCompatActivity {
    public DatabaseReference moreAppsConfig;
    public Button cancelButton;
    public Button exitButton;
    /**
     * Starts empty; nothing in this class adds to it.
     */
    public ArrayList<MoreIconModel> moreIcons = new ArrayList<>();
    public RecyclerView moreAppsRecycler;
    public DatabaseReference rootConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.exitButton = (Button) findViewById(R.id.btn_exit);
        this.moreAppsRecycler = (RecyclerView) findViewById(R.id.rv_moreApp);
        this.rootConfig = FirebaseDatabase.getInstance().getReference();
        // Reads the node Birthday_Video_Maker/More_Apps under the database root.
        this.moreAppsConfig = this.rootConfig.child("Birthday_Video_Maker").child("More_Apps");
        // A value listener fires once with the current data and again on every later change to
        // this node.
        this.moreAppsConfig.addValueEventListener(new MoreAppsValueListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.exitButton.setOnClickListener(new ExitClickListener(this));
    }

    /**
     * An inner class, so each adapter keeps a reference to its enclosing activity.
     */
    public class MoreIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList<MoreIconModel> icons;
        public LayoutInflater inflater;

        /**
         * Keeps the caller's list itself, so the adapter shows whatever that list holds whenever
         * it binds.
         */
        public MoreIconAdapter(Context context, ArrayList<MoreIconModel> icons) {
            this.icons = icons;
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getItemCount() {
            return this.icons.size();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Passing false for attachToRoot is required, because the RecyclerView attaches the
            // row view itself.
            return new MoreIconViewHolder(this.inflater.inflate(R.layout.cell_more_icon, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MoreIconViewHolder moreIconViewHolder = (MoreIconViewHolder) holder;
            // Glide shows the placeholder drawable while the logo is loading.
            Glide.with(this.context).load(this.icons.get(position).getLogo()).placeholder(R.drawable.no_image_new2).into(moreIconViewHolder.iconImage);
            moreIconViewHolder.nameText.setText(this.icons.get(position).getName());
            // This replaces the listener the view holder set on the same view, so a bound row's
            // clicks go to ExitLinkClickListener with the position captured at this bind.
            moreIconViewHolder.itemView.setOnClickListener(new ExitLinkClickListener(this, position));
        }

        public class MoreIconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView iconImage;
            public TextView nameText;

            public MoreIconViewHolder(View view) {
                super(view);
                this.nameText = (TextView) view.findViewById(R.id.txtName);
                this.iconImage = (ImageView) view.findViewById(R.id.imgIcon);
                // Once the row is bound, onBindViewHolder replaces this listener.
                view.setOnClickListener(this);
            }

            /**
             * Left empty; after binding, clicks on the row reach ExitLinkClickListener instead.
             */
            @Override
            public void onClick(View view) {
            }
        }
    }
}
