/*
 * Lets the user put a photo behind the selected frame. It shows the frame chosen through
 * Constants.framePosition, then takes a picture with the camera or picks one from the gallery.
 * Either image goes to the UCrop screen, whose output is written to a timestamped file in a temp
 * folder. The cropped path is then sent as the "image" extra to PreviewLandActivity when
 * Constants.frameOrientation is 1, and to PreviewActivity otherwise. onCreate must run first
 * because it creates tempFile and tempUri, which the crop step writes to.
 */
package com.garsanor.naturephotoframes.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.garsanor.naturephotoframes.R;
import com.garsanor.naturephotoframes.util.AppController;
import com.garsanor.naturephotoframes.util.AppUtils;
import com.garsanor.naturephotoframes.util.Constants;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class Frames_AddPhoto_Activity
  extends AppCompatActivity
  implements View.OnClickListener
{
  /**
   * Set to the latest instance in onCreate. Being public and static, it can be reached without a
   * reference to this activity.
   */
  public static Activity currentActivity;
  public static File cameraFile;
  public static File tempFile;
  AppController app;
  RelativeLayout bannerLayout;
  AdView adView;
  boolean showAds;
  int screenWidth;
  int screenHeight;
  /**
   * These two codes let onActivityResult tell camera and gallery results apart from each other and
   * from UCrop.REQUEST_CROP.
   */
  int cameraRequestCode = 121;
  int galleryRequestCode = 212;
  Uri cameraUri;
  Uri tempUri;
  RelativeLayout topLayout;
  ImageView frameImage;
  FloatingActionButton cameraButton;
  FloatingActionButton galleryButton;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_frames_addphoto);
    currentActivity = this;
    app = ((AppController)getApplicationContext());
    showAds = AppUtils.AdConfig.isOnline(this);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setTitle("Add Photo");
    getSupportActionBar().setElevation(0.0F);
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    screenWidth = metrics.widthPixels;
    screenHeight = metrics.heightPixels;
    showAds = AppUtils.AdConfig.isOnline(this);
    if (showAds)
    {
      bannerLayout = findViewById(R.id.rel_banner);
      bannerLayout.setVisibility(View.VISIBLE);
      adView = findViewById(R.id.adView);
      adView.setVisibility(View.VISIBLE);
      AdRequest request = new AdRequest.Builder().build();
      adView.loadAd(request);
    }
    topLayout = findViewById(R.id.top_lay);
    topLayout.getLayoutParams().width = screenWidth;
    // The frame area spans the full width and half the height, for example 1080 x 960 on a
    // 1080x1920 screen.
    topLayout.getLayoutParams().height = (screenHeight / 2);
    Log.e("framePostion", "" + Constants.framePosition);
    frameImage = findViewById(R.id.frame_image);
    app.imageLoader.displayImage("drawable://" + Constants.frameDrawables[Constants.framePosition], frameImage);
    cameraButton = findViewById(R.id.action_a);
    cameraButton.setOnClickListener(this);
    galleryButton = findViewById(R.id.action_b);
    galleryButton.setOnClickListener(this);
    // The temp folder is named by the temp_name string under the external storage root and is
    // created when missing.
    File tempDir = new File(Environment.getExternalStorageDirectory() + File.separator + "/" + getString(R.string.temp_name) + File.separator);
    if (!tempDir.exists()) {
      tempDir.mkdirs();
    } else {
      tempDir.delete();
      tempDir.mkdirs();
    }
    // The name is the current millisecond count followed by temp.jpg, so each onCreate gets a new
    // crop target.
    tempFile = new File(tempDir, String.valueOf(System.currentTimeMillis()) + "temp.jpg");
    tempUri = Uri.fromFile(tempFile);
  }
  
  public void onClick(View view)
  {
    if (view == cameraButton)
    {
      Toast.makeText(getApplicationContext(), "camera", Toast.LENGTH_SHORT).show();
      File storageDir = new File(Environment.getExternalStorageDirectory() + File.separator);
      // The camera always writes to frame.jpg in the storage root, replacing any earlier shot.
      cameraFile = new File(storageDir, "frame.jpg");
      cameraUri = Uri.fromFile(cameraFile);
      Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      if (Build.VERSION.SDK_INT < 24) {
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
      } else {
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(cameraUri.getPath())));
      }
      captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      // The capture starts only if some activity can handle the intent; otherwise the tap only
      // shows the toast.
      if (captureIntent.resolveActivity(getPackageManager()) != null) {
        startActivityForResult(captureIntent, cameraRequestCode);
      }
    }
    if (view == galleryButton)
    {
      Toast.makeText(getApplicationContext(), "gallery", Toast.LENGTH_SHORT).show();
      Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      startActivityForResult(pickIntent, galleryRequestCode);
    }
    
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Both sources open the same crop screen with the same colours, and its
    // output is written to tempUri.
    if ((requestCode == cameraRequestCode) && (resultCode == RESULT_OK))
    {
      UCrop.Options options = new UCrop.Options();
      options.setToolbarColor(getResources().getColor(R.color.black));
      options.setStatusBarColor(getResources().getColor(R.color.light_black));
      options.setActiveWidgetColor(getResources().getColor(R.color.colorPrimary));
      UCrop.of(Uri.fromFile(cameraFile), tempUri).withOptions(options).start(this);
    }
    else if ((requestCode == galleryRequestCode) && (resultCode == RESULT_OK))
    {
      // data carries the picked image's content URI, and the crop reads from it directly.
      Uri selectedUri = data.getData();
      UCrop.Options options = new UCrop.Options();
      options.setToolbarColor(getResources().getColor(R.color.black));
      options.setStatusBarColor(getResources().getColor(R.color.light_black));
      options.setActiveWidgetColor(getResources().getColor(R.color.colorPrimary));
      UCrop.of(selectedUri, tempUri).withOptions(options).start(this);
    }
    // result of the crop screen
    if ((resultCode == RESULT_OK) && (requestCode == UCrop.REQUEST_CROP))
    {
      // tempFile is static, so it holds the file from the most recent onCreate. The preview
      // receives the path from UCrop.getOutput, which is the tempUri given to UCrop.of.
      if (tempFile != null)
      {
        if (Constants.frameOrientation == 1)
        {
          Intent previewIntent = new Intent(this, PreviewLandActivity.class);
          previewIntent.putExtra("image", UCrop.getOutput(data).getPath());
          startActivity(previewIntent);
          // Finishing takes this screen off the back stack once the preview opens.
          finish();
        }
        else
        {
          Intent previewIntent = new Intent(this, PreviewActivity.class);
          previewIntent.putExtra("image", UCrop.getOutput(data).getPath());
          startActivity(previewIntent);
          finish();
        }
      }
    }
    else if (resultCode == UCrop.RESULT_ERROR)
    {
      Log.e("Image  Error", "****");
      UCrop.getError(data);
    }
  }
  
  public boolean onCreateOptionsMenu(Menu menu)
  {
    super.onCreateOptionsMenu(menu);
    return true;
  }
  
  public boolean onPrepareOptionsMenu(Menu menu)
  {
    return super.onPrepareOptionsMenu(menu);
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The action-bar home button is handled like Back.
    if (item.getItemId() == android.R.id.home)
    {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
