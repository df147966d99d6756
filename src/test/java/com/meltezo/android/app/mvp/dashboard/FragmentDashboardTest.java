/*
 * Opens MainActivity for a logged-in user whose first run is marked done. The test waits for the
 * dashboard's category grid to fill, taps the first tile and checks that the ad list screen is
 * started. It then checks that the started screen's parameters carry that tile's category type.
 * The backend serves the data and is stopped after the test.
 */
package com.meltezo.android.app.mvp.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.advertisementList.AdvertisementListActivity;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Home dashboard: a category tile opens the ad list with that list's parameters. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDashboardTest {

    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        // The first-run flag and a saved user with a name and token are both set before
        // MainActivity is built.
        AppPreferences.markFirstRunDone();
        PersonalInfo user = new PersonalInfo();
        user.setName("Sara");
        user.setAuthToken(backend.createAccount("sara@mail.example", "secret12", "Sara", 1));
        RealmRepository.savePersonalInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    @Test
    public void categoryTileOpensItsAdList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        GridView tiles = null;
        // Up to 300 passes of 10 ms each. Every pass idles the main looper, looks the grid up
        // again and measures and lays it out at 1080×1920, because a GridView only adds child
        // views when it is laid out, and without that the child count stays 0.
        for (int i = 0; i < 300 && (tiles == null || tiles.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            tiles = main.findViewById(R.id.rv_popular_group);
            if (tiles != null) { tiles.measure(0, 0); tiles.layout(0, 0, 1080, 1920); }
            Thread.sleep(10);
        }
        assertNotNull(tiles);
        assertTrue(tiles.getChildCount() > 0);
        // Child 0 is the view of adapter item 0, which the final assertion compares against.
        View first = tiles.getChildAt(0);
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertisementListActivity.class.getName(), opened.getComponent().getClassName());
        // The list parameters arrive as a Parceler-wrapped "param" extra.
        AdvertisementListParamEntity param = Parcels.unwrap(opened.getParcelableExtra("param"));
        // The category type of the tapped tile's adapter item must equal the one passed to the
        // list, so the tile passes its own category.
        assertEquals(((com.meltezo.android.app.mvp.ModelLayer.entity.Category) tiles.getAdapter().getItem(0)).getCategoryType().getValue(),
                param.getCategoryType().getValue());
    }
}
