/*
 * Shows the finished image whose path is in Constants.savedImagePath, with a grid of share targets
 * that each send the file as an ACTION_SEND through FileProvider. buildShareTargets keeps at most
 * three installed apps whose share-activity labels match a preference list, then appends a "More"
 * entry that opens the full chooser; ShareAdapter treats the last position as that entry. When the
 * device is online, a banner loads and an interstitial is requested; back, the toolbar arrow and a
 * confirmed delete all show that interstitial if it has loaded, and closing it finishes the
 * screen. Deleting removes the file and notifies the media scanner.
 */
package com.garsanor.naturephotoframes.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garsanor.naturephotoframes.R;
import com.garsanor.naturephotoframes.model.ShareTarget;
import com.garsanor.naturephotoframes.util.AppUtils;
import com.garsanor.naturephotoframes.util.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView savedImage;
    TextView titleView;
    public int screenWidth, screenHeight;
    String imagePath;
    Toolbar toolbar;
    RelativeLayout bannerLayout, imageLayout;
    InterstitialAd interstitialAd;
    /**
     * Read once in initViews. It decides both whether the ads are created and whether leaving the
     * screen tries to show the interstitial.
     */
    private boolean hasInternet;
    private GridView shareGrid;
    private AdView adView;
    Menu menu ;
    MenuItem deleteItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                this.setContentView(R.layout.activity_share);

        initViews();
    }

    private void initViews() {
        setupToolbar();
        Window window = ShareActivity.this.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        hasInternet = AppUtils.AdConfig.isOnline(getApplicationContext());
        imageLayout=findViewById(R.id.image_layout);
        // Integer division happens before the float multiply. On a 1920 px tall screen, 1920/2 =
        // 960, then 960 × 0.9 = 864, and the image area gets 1920 − 864 = 1056 px.
        imageLayout.getLayoutParams().height=screenHeight-(int)((screenHeight/2)*.9f);
        savedImage=findViewById(R.id.saved_image);
        // Without a saved path the image view stays empty, and sharing and deleting do nothing.
        if (Constants.savedImagePath != null){
            imagePath= Constants.savedImagePath;
            savedImage.setImageURI(Uri.parse(imagePath));
        }
        shareGrid=findViewById(R.id.share_grid);
        // The targets are built once here from the apps installed now. An app installed or removed
        // while the screen is open does not appear or disappear.
        shareGrid.setAdapter(new ShareAdapter(buildShareTargets()));
        if (hasInternet) {
            bannerLayout =findViewById(R.id.rel_banner);
            bannerLayout.setVisibility(View.VISIBLE);
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
            // interstitialAd stays null when offline. That is why every place that shows it checks
            // hasInternet first or catches NullPointerException.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
            interstitialAd.loadAd(new AdRequest.Builder().build());
            // Listener is attached after loadAd; onAdClosed finishes the activity, so closing the
            // ad is what ends the screen.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
                @Override
                public void a() {

                }
                @Override
                public void onAdFailedToLoad(int i) {

                }
                @Override
                public void b() {

                }
                @Override
                public void d() {

                }

            });
        }

    }
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same logic as onBackPressed but attached directly to the arrow. When the
                // interstitial shows, the screen does not finish here; it finishes in the ad
                // listener's onAdClosed.
                if(hasInternet) {
                    try {
                        // If interstitialAd is null, isLoaded throws NullPointerException, and the
                        // catch below turns that into a plain finish.
                        if (interstitialAd.isLoaded())
                            interstitialAd.show();
                        else
                            finish();
                    } catch (NullPointerException e) {
                        finish();
                    }
                }
                else {
                    finish();
                }
            }
        });
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Share Photo");
    }
    public class ShareAdapter extends BaseAdapter {
        private ArrayList<ShareTarget> items;
        private LayoutInflater inflater;
        /**
         * A single holder field is shared by every call to getView and is reassigned each time, so
         * it is only valid within one getView call.
         */
        private ShareViewHolder holder;

        public ShareAdapter(ArrayList<ShareTarget> items) {
            this.items = items;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return items.size();
        }
        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }
        @Override
        public long getItemId(int pos) {
            return pos;
        }
        @Override
        public View getView(final int position, View view, ViewGroup group) {
            // New cells get fixed sizes derived from the screen width. On a 1080 px wide screen a
            // cell is 1080/5 = 216 px square with an 1080/13 = 83 px text strip. Recycled cells
            // reuse the holder stored in the view's tag.
            if (view == null) {
                view = inflater.inflate(R.layout.item_layout, null);
                holder = new ShareViewHolder();
                holder.mainLayout = view.findViewById(R.id.main_lay);
                holder.mainLayout.getLayoutParams().width = screenWidth / 5;
                holder.mainLayout.getLayoutParams().height = screenWidth / 5;
                holder.textLayout = view.findViewById(R.id.text_lay);
                holder.textLayout.getLayoutParams().height = screenWidth / 13;
                holder.iconView = view.findViewById(R.id.shareicon);
                holder.nameView = view.findViewById(R.id.appnametv);
                view.setTag(holder);
            } else {
                holder = (ShareViewHolder) view.getTag();
            }
            // The icon is resized on every bind, recycled or not. At 1080 px wide it is 1080/7 =
            // 154 px square, which fits inside the 216 px cell.
            holder.iconView.getLayoutParams().height    = screenWidth / 7;
            holder.iconView.getLayoutParams().width     = screenWidth / 7;
            holder.iconView.setImageDrawable(items.get(position).getIcon());
            holder.nameView.setText(items.get(position).getAppName());

            // The colour is matched on the label, ignoring case. Every branch sets a colour,
            // including the black fallback, so a recycled cell never keeps the previous app's
            // colour.
            if (items.get(position).getAppName().equalsIgnoreCase("Pinterest")) {
                holder.nameView.setTextColor(Color.parseColor("#e72638"));
            }
            else if (items.get(position).getAppName().equalsIgnoreCase("Facebook")) {
                holder.nameView.setTextColor(Color.parseColor("#5d84c2"));
            }
            else if (items.get(position).getAppName().equalsIgnoreCase("LinkedIn")) {
                holder.nameView.setTextColor(Color.parseColor("#47c3ee"));
            }
            else if (items.get(position).getAppName().equalsIgnoreCase("WhatsApp")) {
                holder.nameView.setTextColor(Color.parseColor("#20b384"));
            }
            else if (items.get(position).getAppName().equalsIgnoreCase("Instagram")) {
                holder.nameView.setTextColor(Color.parseColor("#7b482c"));
            }
            else if (items.get(position).getAppName().equalsIgnoreCase("Gmail")) {
                holder.nameView.setTextColor(Color.parseColor("#e84c5f"));
            }else {
                holder.nameView.setTextColor(Color.parseColor("#000000"));
            }

            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constants.savedImagePath == null) {
                        return;
                    }
                    // The last position is always the "More" entry, because buildShareTargets
                    // appends it last. Its intent has no package set, so the system chooser lists
                    // every app that can receive the image.
                    if(position == items.size()-1) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        // The authority is the package name plus ".provider", and it must match a
                        // FileProvider declared under that authority, otherwise getUriForFile
                        // throws. The text extra adds a promotional line with the store link.
                        Uri phoneUri = FileProvider.getUriForFile(ShareActivity.this, ShareActivity.this.getPackageName() + ".provider", new File(Constants.savedImagePath ));
                        String shareBody = "Lets try : Nature Photo Frames \n"+Html.fromHtml("" + "https://play.google.com/store/apps/details?id=com.garsanor.naturephotoframes");
                        share.putExtra(Intent.EXTRA_TEXT, shareBody);
                        share.putExtra(Intent.EXTRA_STREAM, phoneUri);
                        if (share != null) {
                            startActivity(Intent.createChooser(share, "share image using " + items.get(position).getAppName()));
                        }
                    }else {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        Uri phoneUri = FileProvider.getUriForFile(ShareActivity.this, ShareActivity.this.getPackageName() + ".provider", new File(Constants.savedImagePath ));
                        String shareBody = "Lets try : Nature Photo Frames \n"+Html.fromHtml("" + "https://play.google.com/store/apps/details?id=com.garsanor.naturephotoframes");
                        share.putExtra(Intent.EXTRA_TEXT, shareBody);
                        share.putExtra(Intent.EXTRA_STREAM, phoneUri);
                        // Restricting the intent to the target's package means the chooser should
                        // offer only that app.
                        share.setPackage(items.get(position).getPackageName());
                        if (share != null) {
                            startActivity(Intent.createChooser(share, "share image using " + items.get(position).getAppName()));
                        }
                    }
                }
            });
            return view;
        }
        class ShareViewHolder {
            RelativeLayout mainLayout;
            RelativeLayout textLayout;
            TextView nameView;
            ImageView iconView;
        }
    }

    /**
     * Queries every activity that accepts an image ACTION_SEND. For each name in shareNames, in
     * order, it adds every activity whose lower-cased label starts with that name, until three
     * targets are collected. Example: WhatsApp and Facebook installed, with one matching activity
     * each, give WhatsApp, Facebook, then the first Gmail match if present.
     */
    private ArrayList<ShareTarget> buildShareTargets() {
        ArrayList<ShareTarget> targets = new ArrayList<ShareTarget>();
        String[] shareNames = {"WhatsApp", "Facebook", "Gmail", "Instagram", "Twitter", "Pinterest", "LinkedIn", "Skype", "Hike", "SHAREit"};
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The stream URI only shapes the query so that image-capable share activities match; no
        // file is read here.
        Uri phoneUri = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/drawable/" + "bg1" );
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, phoneUri);
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        for (int i = 0; i < shareNames.length; i++) {
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.loadLabel(getPackageManager()).toString().toLowerCase().startsWith(shareNames[i].toLowerCase())) {
                    ShareTarget shareTarget = new ShareTarget();
                    shareTarget.setAppName(info.activityInfo.loadLabel(getPackageManager()).toString());
                    shareTarget.setPackageName(info.activityInfo.packageName);
                    shareTarget.setIcon(info.activityInfo.loadIcon(getPackageManager()));
                    if (targets.size() < 3) {
                        targets.add(shareTarget);
                    } else {
                        // This break leaves only the inner loop. The outer loop keeps running, but
                        // no further matches are added once three targets are held. An app with
                        // two matching activities can fill two of the three slots.
                        break;
                    }
                }
            }
        }
        // "More" has no package name, so it must stay last: the adapter's click handler uses the
        // last position to send without a package.
        ShareTarget moreTarget = new ShareTarget();
        moreTarget.setAppName("More");
        moreTarget.setIcon(getResources().getDrawable(R.drawable.ic_more_horiz_black_24dp));
        targets.add(moreTarget);
        return targets;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        ShareActivity.this.menu = menu;
        deleteItem=menu.findItem(R.id.delete);
        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if (id == R.id.delete ) {
            showDeleteDialog();
            return true;
        } else if (id == android.R.id.home) {
            // The toolbar home item goes through the same interstitial-or-finish path as the back
            // key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Online with a loaded interstitial, the ad is shown and finishing waits for onAdClosed.
        // Online without a loaded ad, or with a null ad object (caught below), the screen finishes
        // at once. Offline, it always finishes.
        if(hasInternet) {
            try {
                if (interstitialAd.isLoaded())
                    interstitialAd.show();
                else
                    finish();
            } catch (NullPointerException e) {
                finish();
            }
        }
        else {
            finish();
        }
    }
    @Override
    public void onClick(View v) {

    }
    /**
     * The options are a list of two: index 0 is "Yes" and index 1 is "No". Their order must match
     * the index checks in the click handler below.
     */
    public void showDeleteDialog() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("Yes");
        list.add("No");
        final String[] options = list.toArray(new String[list.size()]);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
         dialog.setTitle("Do you want to delete ?");
        dialog.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialoginterface, int i) {
                // Index 0 is "Yes", taken only when there is a saved image. The media scanner is
                // notified only if the delete succeeded, but the screen is left either way.
                if (i == 0 && Constants.savedImagePath != null) {
                    File file = new File(Constants.savedImagePath);
                    boolean deleted = file.delete();
                    if (deleted) {
                        notifyMediaScanner( ShareActivity.this, Uri.parse("file://" + file.toString()));
                    }
                    dialoginterface.dismiss();
                   onBackPressed();
                } else if (i == 1) {
                    dialoginterface.dismiss(); }
            }});
        dialog.create().show();
    }
    /**
     * On API 19 and above, this asks the scanner to rescan just the given URI, so the deleted
     * image leaves the gallery. Below 19, it broadcasts media-mounted for the whole external
     * storage directory, which triggers a full rescan; the uri is not used on that path.
     */
    public static void notifyMediaScanner(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= 19) {
            Intent mediaScanIntent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(uri);
            context.sendBroadcast(mediaScanIntent);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }
}
