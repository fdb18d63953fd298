package fenrania.pipcollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The image picker the editor opens: newest first, min/limit, pick order, preselection. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    private static void tap(GridView grid, int position) {
        grid.performItemClick(cell(grid, position), position, position);
    }

    /** The cell as the grid draws it now. */
    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String number(GridView grid, int position) {
        TextView number = (TextView) cell(grid, position).findViewById(R.id.tedpicker_number);
        return number.getVisibility() == View.VISIBLE ? number.getText().toString() : "";
    }

    @Test
    public void pickerKeepsMinAndLimitAndReturnsPicksInPickOrder() {
        TestMedia media = TestMedia.install();
        File a = media.addImage("a.jpg", 40, 30);
        File b = media.addImage("b.jpg", 40, 30);
        File c = media.addImage("c.jpg", 40, 30);
        File d = media.addImage("d.jpg", 40, 30);
        Config config = new Config();
        config.setToolbarTitleRes(R.string.app_name);
        config.setSelectionMin(2);
        config.setSelectionLimit(2);
        config.setSelectedBottomHeight(R.dimen.bottom_height);
        ImagePickerActivity.setConfig(config);
        ArrayList<Uri> given = new ArrayList<>(Arrays.asList(Uri.parse(c.getAbsolutePath())));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class)
                .putParcelableArrayListExtra("image_uris", given);

        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, start).setup().get();
        assertEquals("PIP Collage", ((TextView) picker.findViewById(R.id.tedpicker_title)).getText().toString());
        GridView grid = (GridView) picker.findViewById(R.id.tedpicker_grid);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(d.getAbsolutePath(), grid.getAdapter().getItem(0));
        assertEquals(a.getAbsolutePath(), grid.getAdapter().getItem(3));
        assertEquals("1", number(grid, 1));

        picker.findViewById(R.id.tedpicker_done).performClick();
        assertFalse(picker.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("at least 2"));

        tap(grid, 3);
        tap(grid, 2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("up to 2"));
        assertEquals("", number(grid, 2));
        tap(grid, 1);
        tap(grid, 2);
        assertEquals("1", number(grid, 3));
        assertEquals("2", number(grid, 2));
        assertEquals("", number(grid, 1));

        picker.findViewById(R.id.tedpicker_done).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<Uri> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("image_uris");
        assertEquals(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()),
                Arrays.asList(picked.get(0).toString(), picked.get(1).toString()));
        assertEquals(2, picked.size());
    }
}
