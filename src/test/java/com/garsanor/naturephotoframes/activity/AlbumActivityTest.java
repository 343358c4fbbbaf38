package com.garsanor.naturephotoframes.activity;

import static com.garsanor.naturephotoframes.activity.Phone.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.garsanor.naturephotoframes.R;
import com.garsanor.naturephotoframes.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    private File folder = new File(Environment.getExternalStorageDirectory(), "Nature Photo Frames");

    @Test
    public void savedPhotosAreListedInReverseAndTheTappedOneIsShared() throws Exception {
        for (String name : new String[]{"1.jpg", "2.jpg", "3.jpg"}) {
            photo(new File(folder, name), 8, 8, Color.GREEN);
        }
        String[] listed = folder.list();
        AlbumActivity album = start(AlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(new File(folder, listed[2]).getPath(), Constants.savedImagePath);
        assertEquals(ShareActivity.class.getName(), next());
        assertTrue(album.isFinishing());
    }

    @Test
    public void aMissingFolderIsCreatedAndListsNothing() {
        AlbumActivity album = start(AlbumActivity.class);
        assertTrue(folder.isDirectory());
        assertEquals(0, ((RecyclerView) album.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
