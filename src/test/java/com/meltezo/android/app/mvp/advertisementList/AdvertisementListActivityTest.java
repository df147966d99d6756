/*
 * Opens AdvertisementListActivity with a Parceler-wrapped list parameter and a title, then waits
 * until its AdvertisementAdapter holds the ads returned by a local Backend. The province test
 * checks the first page request and the empty-view text. It then lays the RecyclerView out tall
 * enough to show all ten rows and nudges it, so that the end of the list is reached and page 2
 * loads. The bank test only waits for the eleven bank ads.
 */
package com.meltezo.android.app.mvp.advertisementList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltezo.android.app.R;
import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 14: a province's ads are listed from the stand-in and the next page loads at the end of the list. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementListActivityTest {

    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        PersonalInfo user = new PersonalInfo();
        user.setName("Sara");
        user.setAuthToken(backend.createAccount("sara@mail.example", "secret12", "Sara", 1));
        // A stored user with the backend's token makes the list requests as a logged-in user.
        RealmRepository.savePersonalInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /**
     * Package-private and static, so tests elsewhere in the package can call it; it runs up to
     * 2000 rounds of idling and a 10 ms sleep, about 20 seconds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void provinceAdsAreListedAndTheNextPageLoadsAtTheEnd() throws Exception {
        AdvertisementListParamEntity param = new AdvertisementListParamEntity();
        param.setCategoryType(AdvertisementCategoryType.New(AdvertisementCategoryType.PROVINCE));
        // Region 9 is the id that appears in the request paths below: page 1 comes from
        // /province-ads/9/1.json.
        param.setRegion(new Region(9, "Tehran", 9));
        Intent intent = new Intent().putExtra("title", "Tehran").putExtra("param", Parcels.wrap(param));
        AdvertisementListActivity screen = Robolectric.buildActivity(AdvertisementListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_advertisement);
        AdvertisementAdapter adapter = (AdvertisementAdapter) list.getAdapter();
        // getItems can still be null before the first reply, hence the null check; 10 items make
        // one page, as page 2 brings the count to 20.
        await(() -> adapter.getItems() != null && adapter.getItems().size() == 10);
        // The empty view's text is checked even though the list now has rows; it is built from the
        // title extra.
        assertEquals("Nothing in Tehran yet", ((TextView) screen.findViewById(R.id.list_empty_view).findViewById(R.id.empty_textView)).getText().toString());
        assertTrue(backend.requests().contains("/v1/ads/province-ads/9/1.json"));
        // the search button shows its icon
        assertNotNull(((FloatingActionButton) screen.findViewById(R.id.fab)).getDrawable());

        // all ten rows fit, so the last one shows; a short scroll that comes to rest asks for page 2
        list.measure(0, 0);
        // measure(0, 0) uses unspecified sizes, and the 1080 by 30000 layout then gives the list
        // room for every one of the ten rows.
        list.layout(0, 0, 1080, 30000);
        // A 5-pixel smooth scroll settles back to the idle scroll state with the last row visible,
        // which is what asks for the next page.
        list.smoothScrollBy(0, 5);
        await(() -> adapter.getItems().size() == 20);
        assertTrue(backend.requests().contains("/v1/ads/province-ads/9/2.json"));
        // Page 2 is appended after page 1, so the first item is still page 1's first ad.
        assertEquals("Android Developer wanted at Alborz Insurance in Tehran",
                adapter.getItems().iterator().next().getTitle());
    }

    @Test
    public void theBankListShowsAllElevenBankAds() throws Exception {
        AdvertisementListParamEntity param = new AdvertisementListParamEntity();
        // No region is set for the bank category, and all 11 ads must arrive, one more than the 10
        // of a province page.
        param.setCategoryType(AdvertisementCategoryType.New(AdvertisementCategoryType.BANK));
        Intent intent = new Intent().putExtra("title", "Banks").putExtra("param", Parcels.wrap(param));
        AdvertisementListActivity screen = Robolectric.buildActivity(AdvertisementListActivity.class, intent).setup().get();
        AdvertisementAdapter adapter = (AdvertisementAdapter) ((RecyclerView) screen.findViewById(R.id.rv_advertisement)).getAdapter();
        await(() -> adapter.getItems() != null && adapter.getItems().size() == 11);
    }
}
