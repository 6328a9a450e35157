/*
 * Robolectric tests for the about screen, the saved-images grid, the rating dialog that the menu
 * offers after the grid, and the single-image screen's share and delete. Two helpers build the
 * shared fixtures. saveTwoPictures writes the image files, and menuAfterSavedImages produces a
 * menu as the grid's back key would.
 */
package com.zaltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zaltavio.StartExitMenuTest.started;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About, the saved images, the rate dialog and one image, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    static File[] saveTwoPictures() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "Hidden_Camera");
        folder.mkdirs();
        for (String name : new String[] {"picture1.jpg", "picture2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // An 8×8 bitmap compressed as PNG gives each file real image bytes, even though
                // the name ends in .jpg.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Returns listFiles() rather than the names written, because the grid indexes that same
        // listing and its order is not promised to be alphabetical.
        return folder.listFiles();
    }

    @Test
    public void aboutLeadsOnToTheMenu() {
        HiddenCamera_About about = Robolectric.buildActivity(HiddenCamera_About.class).setup().get();
        about.findViewById(R.id.next).performClick();
        assertEquals("HiddenCamera_Category", started(about));
        assertTrue(about.isFinishing());
        HiddenCamera_About back = Robolectric.buildActivity(HiddenCamera_About.class).setup().get();
        back.onBackPressed();
        assertEquals("HiddenCamera_Start", started(back));
    }

    @Test
    public void savedImagesShowsEveryFileAndOpensTheTappedOne() throws IOException {
        File[] files = saveTwoPictures();
        HiddenCamera_SavedImages saved = Robolectric.buildActivity(HiddenCamera_SavedImages.class).setup().get();
        GridView grid = (GridView) saved.findViewById(R.id.grid);
        // setup() lays the grid out, so both files have child views.
        assertEquals(2, grid.getChildCount());
        // Position 1 and id 1 agree because the adapter's getItemId returns the position.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent open = shadowOf(saved).getNextStartedActivity();
        assertEquals(HiddenCamera_DisplayImage.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("POS", -1));
        // The grid's item at position 1 is the same File as index 1 of the folder listing, which
        // is what DisplayImage will look up from "POS".
        assertEquals(files[1], grid.getItemAtPosition(1));
    }

    @Test
    public void savedImagesWithoutFolderShowsNothing() {
        HiddenCamera_SavedImages saved = Robolectric.buildActivity(HiddenCamera_SavedImages.class).setup().get();
        // No folder was made, so listFiles() is null and the adapter reports zero items.
        assertEquals(0, ((GridView) saved.findViewById(R.id.grid)).getCount());
    }

    /**
     * Back from the grid sets the static rating flag, and the menu is then built from the very
     * intent that back started, as Android would.
     */
    static HiddenCamera_Category menuAfterSavedImages() {
        HiddenCamera_SavedImages saved = Robolectric.buildActivity(HiddenCamera_SavedImages.class).setup().get();
        saved.onBackPressed();
        Intent menu = shadowOf(saved).getNextStartedActivity();
        return Robolectric.buildActivity(HiddenCamera_Category.class, menu).setup().get();
    }

    @Test
    public void backFromSavedImagesOffersRating() {
        HiddenCamera_Category menu = menuAfterSavedImages();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Round one: "no" only dismisses the dialog and starts nothing.
        dialog.findViewById(R.id.no_button_onnet).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());

        menu = menuAfterSavedImages();
        dialog = ShadowDialog.getLatestDialog();
        // Round two: "yes" opens the store page for the package and stores RATEME as false.
        dialog.findViewById(R.id.yes_button_onnet).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.zaltavio"), shadowOf(menu).getNextStartedActivity().getData());
        // The default passed is true, so reading false proves the value was written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("RATEME", true));

        // Clearing the latest dialog first means a null below shows that round three opened none,
        // with RATEME already false.
        ShadowDialog.reset();
        menuAfterSavedImages();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void displayImageSharesAndDeletesTheChosenFile() throws IOException {
        File[] files = saveTwoPictures();
        // POS 1 selects the second file in the listing order that saveTwoPictures returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HiddenCamera_DisplayImage.class).putExtra("POS", 1);
        HiddenCamera_DisplayImage display = Robolectric.buildActivity(HiddenCamera_DisplayImage.class, intent).setup().get();
        display.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing copies the image to temp.jpg at the storage root and shares that file's URI
        // through a chooser, not the original file.
        assertEquals(Uri.parse("file:///sdcard/temp.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "temp.jpg").length() > 0);

        display.findViewById(R.id.delete).performClick();
        // Only the chosen file is deleted; its neighbour at index 0 stays.
        assertFalse(files[1].exists());
        assertTrue(files[0].exists());
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("HiddenCamera_SavedImages", started(display));
    }
}
