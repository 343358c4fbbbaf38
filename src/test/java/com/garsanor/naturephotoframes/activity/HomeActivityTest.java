package com.garsanor.naturephotoframes.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.garsanor.naturephotoframes.activity.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.garsanor.naturephotoframes.R;
import com.garsanor.naturephotoframes.util.AppController;
import com.garsanor.naturephotoframes.util.Constants;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    @Before
    public void grantStorage() {
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    private View cell(HomeActivity home, int position) {
        return ((RecyclerView) home.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsTwentyThumbnailsInTwoColumnsSizedByTypeAndABanner() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        waitForImages();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        DisplayMetrics screen = home.getResources().getDisplayMetrics();
        View tall = cell(home, 0).findViewById(R.id.inner_lay);
        assertEquals(screen.widthPixels / 2, tall.getLayoutParams().width);
        assertEquals(screen.heightPixels / 3 + screen.heightPixels / 8, tall.getLayoutParams().height);
        assertEquals(screen.widthPixels / 3, cell(home, 2).findViewById(R.id.inner_lay).getLayoutParams().height);
        assertNotNull(((ImageView) cell(home, 0).findViewById(R.id.country_photo)).getDrawable());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rel_banner).getVisibility());
        assertNull(next());
    }

    @Test
    public void tappingAThumbnailOpensAddPhotoWithThatFrame() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        cell(home, 2).performClick();
        Intent addPhoto = shadowOf(home).getNextStartedActivity();
        assertEquals(Frames_AddPhoto_Activity.class.getName(), addPhoto.getComponent().getClassName());
        assertEquals(1, Constants.frameOrientation);

        Frames_AddPhoto_Activity screen = Robolectric.buildActivity(Frames_AddPhoto_Activity.class, addPhoto).setup().get();
        waitForImages();
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.frame_image)).getDrawable()).getBitmap();
        Bitmap frame3 = BitmapFactory.decodeResource(screen.getResources(), R.drawable.frame3);
        assertTrue(shown.getWidth() > shown.getHeight());
        assertEquals(frame3.getPixel(1, 1), shown.getPixel(1, 1));
    }

    @Test
    public void menuLikesOpensAlbumAndTheAdDialogClosesWhenTheAdFails() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.like));
        Intent like = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.garsanor.naturephotoframes", like.getDataString());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.album));
        assertEquals(AlbumActivity.class.getName(), next());

        home.onOptionsItemSelected(new RoboMenuItem(R.id.ad_button));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void onlineBackOpensTheExitScreenOnlyWhenItHasEntries() {
        HomeActivity home = start(HomeActivity.class);
        home.onBackPressed();
        assertEquals(BackActivity.class.getName(), next());
        assertTrue(home.isFinishing());

        ((AppController) app()).exitAppData.clear();
        home = start(HomeActivity.class);
        home.onBackPressed();
        assertNull(next());
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineHomeHasNoBannerNoAdAndBackCloses() {
        offline();
        HomeActivity home = start(HomeActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.rel_banner).getVisibility());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.ad_button));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        home.onBackPressed();
        assertNull(next());
        assertTrue(home.isFinishing());
    }

    private HomeActivity askStorage(int write, int read) {
        shadowOf(app()).denyPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        HomeActivity home = start(HomeActivity.class);
        Intent ask = shadowOf(home).getNextStartedActivity();
        TedPermissionActivity asking = Robolectric.buildActivity(TedPermissionActivity.class, ask).setup().get();
        String[] both = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
        assertArrayEquals(both, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
        if (write == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        }
        asking.onRequestPermissionsResult(1, both, new int[]{write, read});
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        return home;
    }

    @Test
    public void aDeniedWritePermissionClosesHomeButADeniedReadAloneDoesNot() {
        assertTrue(askStorage(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED).isFinishing());
        assertFalse(askStorage(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED).isFinishing());
    }
}
