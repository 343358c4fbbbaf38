/*
 * Shows the images saved in the "Nature Photo Frames" folder of external storage as a two-column
 * staggered grid, and opens the share screen for a tapped image. onCreate sets up the toolbar, the
 * status bar colour and an optional banner ad, and stores the display size in static fields. It
 * then builds the photo list with loadPhotos and hands it to PhotoAdapter. Each view holder sizes
 * its cell from the width and height passed to the adapter, so the metrics must be read before the
 * adapter is created. A tap stores the chosen path in Constants.savedImagePath before starting
 * ShareActivity, and that field is how the path reaches that screen.
 */
package com.garsanor.naturephotoframes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garsanor.naturephotoframes.R;
import com.garsanor.naturephotoframes.model.PhotoItem;
import com.garsanor.naturephotoframes.util.AppController;
import com.garsanor.naturephotoframes.util.AppUtils;
import com.garsanor.naturephotoframes.util.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumActivity
        extends AppCompatActivity
{
    /**
     * Written from the display metrics each time onCreate runs. Because these are static, any code
     * reading AlbumActivity.screenHeight or screenWidth sees the values from the latest instance.
     */
    public static int screenHeight;
    public static int screenWidth;
    AppController app;
    RelativeLayout bannerLayout;
    List<PhotoItem> photos;
    Toolbar toolbar;
    TextView toolbarTitle;
    private StaggeredGridLayoutManager layoutManager;
    private AdView adView;
    private boolean showAds;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        app = ((AppController) getApplicationContext());
        // Ads are shown only when AppUtils.AdConfig.isOnline returns true, and the check runs once
        // per creation.
        showAds = AppUtils.AdConfig.isOnline(getApplicationContext());
        setupToolbar();
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21)
        {
            // clear translucent status, draw the system bar background in our colour
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        if (showAds)
        {
            bannerLayout = findViewById(R.id.rel_banner);
            // The banner is only looked up when ads are on, so bannerLayout and adView stay null
            // otherwise.
            bannerLayout.setVisibility(View.VISIBLE);
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // photos starts null on every new instance, so the folder is read and the adapter is set
        // each time onCreate runs.
        if (photos == null)
        {
            photos = loadPhotos();
            recyclerView.setAdapter(new PhotoAdapter(this, photos, screenWidth, screenHeight));
        }
    }

    private void setupToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                AlbumActivity.this.finish();
            }
        });
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Saved Photos");
    }

    private List<PhotoItem> loadPhotos()
    {
        // The folder has a fixed name directly under the external storage root.
        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        File photoDir = new File(storageDir, "Nature Photo Frames");
        List<PhotoItem> list = new ArrayList<PhotoItem>();
        // When the folder is missing it is created and the empty list is returned, so a first
        // visit shows an empty grid.
        if (photoDir.exists())
        {
            // File.list returns null when the path is not a readable directory. That case and an
            // empty folder both end with an empty list.
            String[] names = photoDir.list();
            if (names != null)
            {
                // Example: with names [a.jpg, b.jpg, c.jpg], the loop runs i = 2, 1, 0 and adds
                // the full paths for c.jpg, b.jpg and a.jpg in that order.
                int i = names.length;
                if (i != 0)
                {
                    // listed in reverse order
                    for (i = i - 1; i >= 0; i--)
                    {
                        list.add(new PhotoItem(photoDir.getAbsolutePath() + File.separator + names[i]));
                    }
                }
            }
        } else
        {
            photoDir.mkdir();
        }
        return list;
    }

    /**
     * Inner (non-static) raw adapter, so it can reach the activity's app field. onCreateViewHolder
     * and onBindViewHolder only delegate to createPhotoViewHolder and bindViewHolder, and the
     * holder is cast to PhotoViewHolder.
     */
    public class PhotoAdapter
            extends RecyclerView.Adapter
    {
        private Context context;
        private List<PhotoItem> photos;
        private int screenHeight;
        private int screenWidth;

        public PhotoAdapter(Context context, List<PhotoItem> photos, int screenWidth, int screenHeight)
        {
            this.photos = photos;
            this.context = context;
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
        }

        public void bindViewHolder(AlbumActivity.PhotoAdapter.PhotoViewHolder holder, int i)
        {
            AlbumActivity.this.app.imageLoader.displayImage("file:///" + photos.get(i).getPath(), holder.photoView);
        }

        public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType)
        {
            // Inflated without a parent. The cell's size is set afterwards in PhotoViewHolder's
            // constructor.
            return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_inner_view, null));
        }

        public int getItemCount()
        {
            return photos.size();
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((PhotoAdapter.PhotoViewHolder) holder, position);
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPhotoViewHolder(parent, viewType);
        }

        public class PhotoViewHolder
                extends RecyclerView.ViewHolder
                implements View.OnClickListener
        {
            public RelativeLayout innerLayout;
            public ImageView photoView;

            public PhotoViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                innerLayout = view.findViewById(R.id.inner_lay);
                // Each cell is half the screen wide and height/3 + height/8 tall. On a 1080x1920
                // display that is 540 wide and 640 + 240 = 880 tall.
                innerLayout.getLayoutParams().width = (screenWidth / 2);
                innerLayout.getLayoutParams().height = (screenHeight / 3 + screenHeight / 8);
                photoView = view.findViewById(R.id.country_photo);
            }

            public void onClick(View view) {
                // getPosition gives the tapped row. The path travels through the static
                // Constants.savedImagePath rather than the Intent. Finishing removes the album
                // from the back stack before ShareActivity shows.
                Constants.savedImagePath = photos.get(getPosition()).getPath();
                Intent intent = new Intent(AlbumActivity.this, ShareActivity.class);
                AlbumActivity.this.startActivity(intent);
                AlbumActivity.this.finish();
            }
        }
    }
}
