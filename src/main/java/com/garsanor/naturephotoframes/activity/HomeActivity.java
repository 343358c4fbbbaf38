/*
 * Shows a two-column staggered grid of frame thumbnails. Tapping one stores its list index and
 * view type in Constants, then opens Frames_AddPhoto_Activity. onCreate reads the screen size once
 * and hands it to the inner HomeAdapter, which sizes each cell by the item's view type and loads
 * the drawable through AppController.imageLoader. When the device is online, a banner ad loads and
 * the menu's ad button loads and then shows a rewarded video; offline, that button only shows a
 * toast. Storage permissions are requested on start, and back either finishes or opens
 * BackActivity first.
 */
package com.garsanor.naturephotoframes.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.garsanor.naturephotoframes.R;
import com.garsanor.naturephotoframes.model.ThumbItem;
import com.garsanor.naturephotoframes.util.AppController;
import com.garsanor.naturephotoframes.util.AppUtils;
import com.garsanor.naturephotoframes.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {
    StaggeredGridLayoutManager layoutManager;
    int screenWidth, screenHeight;
    RelativeLayout bannerLayout;
    AppController app;
    RewardedVideoAd rewardAd;
    /**
     * Set to true by onRewarded in the rewarded-video listener created in onOptionsItemSelected.
     */
    boolean rewardEarned = false;
    ProgressDialog loadingDialog;
    AdView adView;
    /**
     * Read once in onCreate and never refreshed. It gates the banner, the rewarded-ad button and
     * the back behaviour, so a connection that changes while the screen is open is not noticed.
     */
    boolean hasInternet;
    List<ThumbItem> items;
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
        }
        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            // Any denial reaches here, but the activity closes only when write storage is among
            // the denied permissions; a denied read permission alone leaves the screen open.
            if (TedPermission.isDenied(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                finish();
            }}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                this.setContentView(R.layout.activity_home);

        app = (AppController) getApplicationContext();
        hasInternet = AppUtils.AdConfig.isOnline(this);

        // Pixel size of the display. The adapter derives every cell's width and height from these
        // two values, so they must be set before the adapter is built a few lines below.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // Two vertical columns. Because cell heights differ by view type, each column stacks its
        // cells independently instead of aligning them in rows.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The list built here is shared with the adapter. Its order is the frame index read by the
        // click handler, so the adapter must keep this same list and must not copy or re-sort it.
        items = createItems();
        recyclerView.setAdapter(new HomeAdapter(this, items, screenWidth, screenHeight));

        if (hasInternet) {
            bannerLayout = findViewById(R.id.rel_banner);
            bannerLayout.setVisibility(View.VISIBLE);

            adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // Requests write and read storage together. If the user denies, the library shows the
        // denied title, message and a settings button, then calls permissionListener; granting
        // does nothing extra.
        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setDeniedTitle("Permission denied")
                .setDeniedMessage("If you reject permission,you can't use this App" + "\n" + "Please turn on permissions at Setting > Permission")
                .setGotoSettingButtonText("Go")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();
    }
    /**
     * The second argument is the view type (0 or 1); it chooses the cell height in the grid and is
     * copied into Constants.frameOrientation when a thumbnail is tapped. List order is the frame index
     * used by the next screen, so reordering changes which frame opens.
     */
    private List<ThumbItem> createItems() {
        List<ThumbItem> items = new ArrayList<>();
        items.add(new ThumbItem(R.drawable.thumb1,0));
        items.add(new ThumbItem(R.drawable.thumb2,0));
        items.add(new ThumbItem(R.drawable.thumb3,1));
        items.add(new ThumbItem(R.drawable.thumb4,0));
        items.add(new ThumbItem(R.drawable.thumb5,1));
        items.add(new ThumbItem(R.drawable.thumb6,1));
        items.add(new ThumbItem(R.drawable.thumb7,0));
        items.add(new ThumbItem(R.drawable.thumb8,1));
        items.add(new ThumbItem(R.drawable.thumb9,1));
        items.add(new ThumbItem(R.drawable.thumb10,1));
        items.add(new ThumbItem(R.drawable.thumb11,1));
        items.add(new ThumbItem(R.drawable.thumb12,0));
        items.add(new ThumbItem(R.drawable.thumb13,1));
        items.add(new ThumbItem(R.drawable.thumb14,0));
        items.add(new ThumbItem(R.drawable.thumb15,1));
        items.add(new ThumbItem(R.drawable.thumb16,1));
        items.add(new ThumbItem(R.drawable.thumb17,0));
        items.add(new ThumbItem(R.drawable.thumb18,0));
        items.add(new ThumbItem(R.drawable.thumb19,1));
        items.add(new ThumbItem(R.drawable.thumb20,0));
        return items;
    }
    public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {
        private List<ThumbItem> items;
        private Context context;
        private int screenWidth;
        private int screenHeight;

        public HomeAdapter(Context context, List<ThumbItem> items, int screenWidth, int screenHeight) {
            this.items = items;
            this.context = context;
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
        }

        public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public RelativeLayout innerLayout;
            public ImageView photoView;

            public HomeViewHolder(View itemView) {
                super(itemView);
                // The whole cell view is the click target, not only the image, so a tap anywhere
                // in the cell opens the frame.
                itemView.setOnClickListener(this);
                innerLayout = itemView.findViewById(R.id.inner_lay);
                photoView = itemView.findViewById(R.id.country_photo);
            }

            @Override
            public void onClick(View v) {
                Intent i;
                // The adapter position is the index into createItems and tells the next screen
                // which frame to open. The type copied on the next line is the same 0 or 1 that
                // chose the cell height.
                Constants.framePosition=getPosition();
                Constants.frameOrientation=items.get(getPosition()).getType();
                i=new Intent(HomeActivity.this,Frames_AddPhoto_Activity.class);
                startActivity(i);


            }
        }
        /**
         * All three branches inflate the same layout with no parent, so the view type makes no
         * difference here. It matters only in bindHomeViewHolder, which sets each cell's size.
         */
        public HomeViewHolder createHomeViewHolder(ViewGroup parent, int viewType) {
            HomeViewHolder viewHolder = null;
            switch (viewType) {
                case 0:
                    View viewZero = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_inner_view, null);
                    viewHolder = new HomeViewHolder(viewZero);
                    break;
                case 1:
                    View viewOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_inner_view, null);
                    viewHolder = new HomeViewHolder(viewOne);
                    break;
                default:
                    View viewDefault = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_inner_view, null);
                    viewHolder = new HomeViewHolder(viewDefault);
                    break;
            }
            return viewHolder;
        }

        /**
         * Each cell is half the screen wide. Type 0 is tall and scales with the height: on a
         * 1080×1920 screen it is 1920/3 + 1920/8 = 640 + 240 = 880 px. Type 1 is short and scales
         * with the width: 1080/3 = 360 px. Any other type keeps the inflated size and loads no
         * image, but createItems only uses 0 and 1.
         */
        public void bindHomeViewHolder(HomeViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0:
                    holder.innerLayout.getLayoutParams().width  = screenWidth / 2;
                    holder.innerLayout.getLayoutParams().height = (screenHeight / 3) + (screenHeight / 8) ;
                    AppController.imageLoader.displayImage("drawable://" + items.get(position).getImageResId(),  holder.photoView);
                    break;
                case 1:
                    holder.innerLayout.getLayoutParams().width  = screenWidth / 2;
                    holder.innerLayout.getLayoutParams().height = screenWidth / 3;
                    AppController.imageLoader.displayImage("drawable://" + items.get(position).getImageResId(),  holder.photoView);
                    break;
            }
        }
        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHomeViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(HomeViewHolder holder, int position) {
            bindHomeViewHolder(holder, position);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.like) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.garsanor.naturephotoframes"));
            startActivity(intent);
            return true;
        }
        // Opens the saved-photos screen; this activity stays on the back stack.
        if (id == R.id.album) {
            Intent i = new Intent(HomeActivity.this, AlbumActivity.class);
            startActivity(i);

            return true;
        }
        else if (id == R.id.ad_button) {
            if (hasInternet) {
                loadingDialog=new ProgressDialog(this);
                loadingDialog.setCancelable(false);
                loadingDialog.setMessage("Video [AD] Loading ..");
                loadingDialog.show();
                rewardAd=MobileAds.getRewardedVideoAdInstance(this);
                rewardAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        rewardEarned = true;
                    }

                    @Override
                    public void b() {

                    }

                    @Override
                    public void c() {

                    }

                    @Override
                    public void d() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void e() {


                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int i) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        // The video is shown as soon as it loads instead of being kept for later,
                        // so the user sees it right after tapping the button.
                        if(rewardAd.isLoaded()){
                            rewardAd.show();
                        }
                    }
                });
                // The ad unit id comes from the string resource reward_id, not from a constant in
                // this class.
                rewardAd.loadAd(getResources().getString(R.string.reward_id), new AdRequest.Builder()
                        .build());
            } else {
                Toast.makeText(HomeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Offline, back always finishes. Online, the activity finishes at once when the app's exit
        // data is empty or its exit list is null. When the exit list has entries, BackActivity is
        // started before finishing; any other state also just finishes.
        if (!hasInternet) {
            finish();
        }else if(app.exitAppData.size()==0||app.exitAppList==null)
        {
            finish();
        }else if(app.exitAppList.size() > 0)
        {
            startActivity(new Intent(HomeActivity.this, BackActivity.class));
            finish();
        }else {
            finish();
        }

    }
}
