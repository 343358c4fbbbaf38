package com.garsanor.naturephotoframes.activity;

import static com.garsanor.naturephotoframes.activity.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garsanor.naturephotoframes.R;
import com.garsanor.naturephotoframes.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private File saved;

    @Before
    public void savePhoto() throws Exception {
        forgetFileProviderRoots();
        saved = photo(new File(Environment.getExternalStorageDirectory(), "Nature Photo Frames/1.jpg"), 8, 8, Color.GREEN);
        Constants.savedImagePath = saved.getPath();
    }

    /**
     * Inflates the cell at position and clicks its icon. It then reads the send intent from
     * EXTRA_INTENT of the started intent, the same place Intent.createChooser uses.
     */
    private Intent shareThrough(ListAdapter apps, int position, GridView grid) {
        apps.getView(position, null, grid).findViewById(R.id.shareicon).performClick();
        return shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Each name becomes a resolvable ACTION_SEND handler whose package is com.example. plus the
     * lowercased name, so WhatsApp gives com.example.whatsapp.
     */
    private void installShareApps(String... names) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        for (String app : names) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example." + app.toLowerCase();
            info.activityInfo.name = "Share";
            info.activityInfo.nonLocalizedLabel = app;
            shadowOf(app().getPackageManager()).addResolveInfoForIntent(send, info);
        }
    }

    @Test
    public void theSavedPhotoGoesToTheFirstThreeAppsInPriorityOrderOrToTheChooser() {
        installShareApps("Twitter", "WhatsApp", "Skype", "Gmail", "Facebook");
        ShareActivity share = start(ShareActivity.class);
        assertNotNull(((ImageView) share.findViewById(R.id.saved_image)).getDrawable());
        GridView grid = share.findViewById(R.id.share_grid);
        ListAdapter apps = grid.getAdapter();
        // Five apps are installed but only three appear, in the order WhatsApp, Facebook, Gmail
        // rather than install order, with More after them.
        String[] names = {"WhatsApp", "Facebook", "Gmail", "More"};
        assertEquals(names.length, apps.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) apps.getView(i, null, grid).findViewById(R.id.appnametv)).getText());
        }

        Intent whatsApp = shareThrough(apps, 0, grid);
        assertEquals("com.example.whatsapp", whatsApp.getPackage());
        Uri stream = whatsApp.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is served through the app's .provider authority under the external root, with
        // the space in the folder name escaped as %20.
        assertEquals("content://com.garsanor.naturephotoframes.provider/external/Nature%20Photo%20Frames/1.jpg", stream.toString());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.garsanor.naturephotoframes"));
        // Cell 3, More, leaves the package unset so no single app is targeted, but it carries the
        // same stream.
        Intent more = shareThrough(apps, 3, grid);
        assertNull(more.getPackage());
        assertEquals(stream, more.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withNoSavedPhotoSharingAndDeletingDoNothing() {
        installShareApps("WhatsApp");
        // Clears the path set in @Before, so the activity has no photo to share or delete.
        Constants.savedImagePath = null;
        ShareActivity share = start(ShareActivity.class);
        GridView grid = share.findViewById(R.id.share_grid);
        // With one app installed the grid has two cells, WhatsApp and More, and neither click may
        // start anything.
        for (int i = 0; i < 2; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.shareicon).performClick();
        }
        assertNull(shadowOf(app()).getNextStartedActivity());
        answerDelete(share, 0);
        assertFalse(share.isFinishing());
    }

    /**
     * Opens the delete menu and clicks list item answer in the newest dialog; the next test shows
     * that 0 deletes and 1 keeps.
     */
    private void answerDelete(ShareActivity share, int answer) {
        share.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, answer, answer);
    }

    @Test
    public void deleteAnsweredNoKeepsThePhotoAndYesDeletesItAndLeaves() {
        ShareActivity share = start(ShareActivity.class);
        answerDelete(share, 1);
        assertTrue(saved.exists());
        assertFalse(share.isFinishing());
        answerDelete(share, 0);
        assertFalse(saved.exists());
        // Deleting tells the media scanner about the removed file before the screen closes.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app()).getBroadcastIntents().get(0).getAction());
        assertTrue(share.isFinishing());
    }
}
