package com.garsanor.naturephotoframes.activity;

import static com.garsanor.naturephotoframes.activity.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.garsanor.naturephotoframes.R;
import com.garsanor.naturephotoframes.util.Constants;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Frames_AddPhoto_ActivityTest {
    /** What the crop screen hands back when it has written the picture. */
    private static Intent cropped(Uri output) {
        return new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output);
    }

    @Test
    public void aGalleryPhotoIsCroppedIntoTheTempFileThenPreviewed() throws Exception {
        Constants.framePosition = 0;
        Constants.frameOrientation = 0;
        Frames_AddPhoto_Activity addPhoto = start(Frames_AddPhoto_Activity.class);
        addPhoto.findViewById(R.id.action_b).performClick();
        Intent pick = shadowOf(addPhoto).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri photo = Uri.fromFile(photo(new File(app().getCacheDir(), "picked.jpg"), 80, 60, Color.BLUE));
        shadowOf(addPhoto).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(addPhoto).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertEquals(Uri.fromFile(Frames_AddPhoto_Activity.tempFile), crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
        Robolectric.buildActivity(UCropActivity.class, crop).setup();

        shadowOf(addPhoto).receiveResult(crop, Activity.RESULT_OK, cropped(crop.<Uri>getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)));
        Intent preview = shadowOf(addPhoto).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Frames_AddPhoto_Activity.tempFile.getAbsolutePath(), preview.getStringExtra("image"));
        assertTrue(addPhoto.isFinishing());
    }

    @Test
    public void aShotAndACropEndingAfterTheScreenWasRecreatedAreCroppedAndPreviewed() throws Exception {
        forgetFileProviderRoots();
        ActivityController<Frames_AddPhoto_Activity> screen = Robolectric.buildActivity(Frames_AddPhoto_Activity.class).setup();
        screen.get().findViewById(R.id.action_a).performClick();
        screen.recreate();
        screen.get().onActivityResult(screen.get().cameraRequestCode, Activity.RESULT_OK, null);
        Intent crop = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(Frames_AddPhoto_Activity.cameraFile), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Thread.sleep(5);
        screen.recreate();
        screen.get().onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, cropped(output));
        assertEquals(output.getPath(), shadowOf(app()).getNextStartedActivity().getStringExtra("image"));
    }

    @Test
    public void theCameraIsOfferedOnlyWhenACameraAppExistsAndGetsAFileProviderAddress() throws Exception {
        forgetFileProviderRoots();
        Frames_AddPhoto_Activity addPhoto = start(Frames_AddPhoto_Activity.class);
        ShadowActivity screen = shadowOf(addPhoto);
        addPhoto.findViewById(R.id.action_a).performClick();
        assertNull(screen.getNextStartedActivityForResult());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(addPhoto.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        addPhoto.findViewById(R.id.action_a).performClick();
        Intent capture = screen.getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.garsanor.naturephotoframes.provider/external/frame.jpg", output.toString());

        screen.receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(Frames_AddPhoto_Activity.cameraFile), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void aLandscapeFrameIsPreviewedInLandscapeAndACropErrorIsLogged() {
        Constants.frameOrientation = 1;
        Frames_AddPhoto_Activity addPhoto = start(Frames_AddPhoto_Activity.class);
        addPhoto.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, cropped(Uri.fromFile(Frames_AddPhoto_Activity.tempFile)));
        assertEquals(PreviewLandActivity.class.getName(), next());

        addPhoto.onActivityResult(UCrop.REQUEST_CROP, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new Throwable("bad")));
        assertFalse(ShadowLog.getLogsForTag("Image  Error").isEmpty());
        assertNull(next());
    }
}
