package com.garsanor.naturephotoframes.activity;

import static com.garsanor.naturephotoframes.activity.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.garsanor.naturephotoframes.R;
import com.garsanor.naturephotoframes.model.Setting;
import com.garsanor.naturephotoframes.util.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {

    @Test
    public void theExitEntriesAreListedInThreeColumnsAndOpenTheirLink() {
        BackActivity back = start(BackActivity.class);
        RecyclerView grid = back.findViewById(R.id.recycler_view);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View entry = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Lake Frames", ((TextView) entry.findViewById(R.id.label)).getText());
        entry.performClick();
        Intent link = shadowOf(back).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.garsanor.naturephotoframes", link.getDataString());
    }

    @Test
    public void aDisabledFirstSettingHidesTheList() {
        ((AppController) app()).settings.set(0, new Setting(true));
        BackActivity back = start(BackActivity.class);
        assertNull(((RecyclerView) back.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void backAsksWhetherToExitYesClosesAndNoGoesHome() {
        BackActivity back = start(BackActivity.class);
        back.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_yes).performClick();
        assertNull(next());
        assertTrue(back.isFinishing());

        back = start(BackActivity.class);
        back.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertEquals(HomeActivity.class.getName(), next());
        assertTrue(back.isFinishing());
    }
}
