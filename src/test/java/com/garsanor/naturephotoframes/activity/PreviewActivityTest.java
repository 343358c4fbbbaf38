/*
 * Robolectric tests of the preview screen, run with native graphics so the saved pixels can be
 * read back. The first test follows the whole text-and-save path: the editor's text bitmap, the
 * save item, the JPEG on external storage, the media-scanner broadcast, the move to the share
 * screen and the album count. The second test only checks the frame area's shape. Each test sets
 * the static Constants.framePosition before building the activity.
 */
package com.garsanor.naturephotoframes.activity;

import static com.garsanor.naturephotoframes.activity.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garsanor.naturephotoframes.R;
import com.garsanor.naturephotoframes.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {

    /**
     * Builds the given preview class with an "image" extra holding the path of a 60 by 80 blue
     * photo in the cache. setup() takes it through create, start and resume, so its views are
     * measured before the tests read them.
     */
    private <T extends PreviewActivity> T preview(Class<T> type) throws Exception {
        File cropped = photo(new File(app().getCacheDir(), "cropped.jpg"), 60, 80, Color.BLUE);
        return Robolectric.buildActivity(type, new Intent().putExtra("image", cropped.getPath())).setup().get();
    }

    @Test
    public void theFramedPhotoWithItsTextIsSavedAsAJpegSharedAndListedInTheAlbum() throws Exception {
        // Set before the activity is built so that it uses frame 0, whose corner is compared with
        // R.drawable.frame1 below.
        Constants.framePosition = 0;
        PreviewActivity preview = preview(PreviewActivity.class);
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.text));
        Intent editor = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(TextEditorActivity.class.getName(), editor.getComponent().getClassName());
        Bitmap text = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        text.eraseColor(Color.RED);
        // Hands the editor's intent back as though the editor returned RESULT_OK with a red 40 by
        // 20 bitmap under BitmapImage.
        shadowOf(preview).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("BitmapImage", text));

        preview.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        File saved = new File(Constants.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Nature Photo Frames"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        int width = picture.getWidth(), height = picture.getHeight();
        assertTrue(height > width);
        int frame = BitmapFactory.decodeResource(preview.getResources(), R.drawable.frame1).getPixel(0, 0);
        // Three probes: the inset corner should show the frame, a point a quarter of the way down
        // should show the blue photo, and the centre should show the red text laid over it.
        assertTrue(near(frame, picture.getPixel(3, 3)));
        assertTrue(near(Color.BLUE, picture.getPixel(width / 2, height / 4)));
        assertTrue(near(Color.RED, picture.getPixel(width / 2, height / 2)));

        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app()).getBroadcastIntents().get(0).getAction());
        assertEquals(ShareActivity.class.getName(), next());
        assertTrue(preview.isFinishing());
        AlbumActivity album = start(AlbumActivity.class);
        assertEquals(1, ((RecyclerView) album.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void landscapeFramesGetAWideArea() throws Exception {
        Constants.framePosition = 2;
        View area = preview(PreviewLandActivity.class).findViewById(R.id.frame_area);
        assertTrue(area.getWidth() > area.getHeight());
    }
}
