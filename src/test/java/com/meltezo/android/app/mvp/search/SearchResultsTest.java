/*
 * Drives the search screen and the ad list screen against a Backend started before each test and
 * stopped after it, with a user holding a backend token saved to Realm first. One test clicks a
 * region toggle and the search button, follows the intent the search started into
 * AdvertisementListActivity, and polls until the list's adapter has rows before comparing post
 * ids. The other opens the list directly with parameters that match nothing and follows the
 * fewer-filters link. The backend's base URL is published under the api.base system property and
 * cleared in teardown, so no later test inherits it.
 */
package com.meltezo.android.app.mvp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region;
import com.meltezo.android.app.mvp.advertisementList.AdvertisementListActivity;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.stream.Collectors;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 15: a search for a region opens the ad list, which shows the server's matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {

    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        PersonalInfo user = new PersonalInfo();
        user.setName("Sara");
        // The token createAccount returns goes into the PersonalInfo saved to Realm, so the
        // screens start with a user that has an account on this backend.
        user.setAuthToken(backend.createAccount("sara@mail.example", "secret12", "Sara", 1));
        RealmRepository.savePersonalInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    @Test
    public void searchByRegionOpensTheListOfMatches() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("city_cod", 6)).setup().get();
        // Advances the main looper by two seconds of simulated time, running posted and delayed
        // work so the screen's start-up loading settles before anything is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        search.findViewById(R.id.toggleButtonA).performClick();
        // The click goes to the button1 child inside the btn_search layout, not to btn_search
        // itself.
        search.findViewById(R.id.btn_search).findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity removes the intent from the shadow's queue; it is handed
        // unchanged to the list activity, so the list sees exactly the extras the search produced.
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(AdvertisementListActivity.class.getName(), opened.getComponent().getClassName());
        AdvertisementListActivity list = Robolectric.buildActivity(AdvertisementListActivity.class, opened).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_advertisement);
        // Polls at most 2000 times with a 10 ms sleep, about 20 s in all, idling the main looper
        // each turn because the load needs real time as well as looper turns. The loop ends as
        // soon as a row appears and never fails by itself; the assertions below do.
        for (int i = 0; i < 2000 && (rows.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // the stand-in holds three open ads in Isfahan (region 6)
        java.util.Collection<Advertisement> items =
                ((com.meltezo.android.app.mvp.advertisementList.AdvertisementAdapter) rows.getAdapter()).getItems();
        // Compared as sets, so the server's order of the three ads does not matter, but an extra
        // or a missing post id fails.
        assertEquals(new HashSet<>(Arrays.asList(1026, 1056, 1062)),
                items.stream().map(Advertisement::getPostId).collect(Collectors.toSet()));
        // requests() holds the paths the backend received, which shows the search went through the
        // v2 search endpoint.
        assertTrue(backend.requests().contains("/v2/ads/search.json"));
    }

    @Test
    public void theFewerFiltersLinkOpensItsSearch() {
        // no Software Engineering ads in Isfahan: the link offers Isfahan's three
        AdvertisementListParamEntity param = new AdvertisementListParamEntity();
        param.setCategoryType(AdvertisementCategoryType.New(AdvertisementCategoryType.SEARCH));
        param.setRegion(new Region(6, "Isfahan", 6));
        param.setField(new Field("2"));
        // The parameters travel as a Parcels-wrapped param extra, with the title beside them.
        AdvertisementListActivity list = Robolectric.buildActivity(AdvertisementListActivity.class,
                new Intent().putExtra("title", "Isfahan").putExtra("param", Parcels.wrap(param))).setup().get();
        TextView link = list.findViewById(R.id.search_error_new_search);
        // Waits until the empty-result link is on screen, which happens only after the list's load
        // has come back.
        PanelActivityTest.await(link::isShown);
        link.performClick();

        Intent opened = shadowOf(list).getNextStartedActivity();
        // The sub_title carries the count found with fewer filters: the three ads of region 6 that
        // the first test also finds.
        assertEquals("3 ads found with fewer filters", opened.getStringExtra("sub_title"));
        // The opened search keeps province 6 from the original region, so only the other filters
        // were dropped.
        assertEquals(6, ((AdvertisementListParamEntity) Parcels.unwrap(opened.getParcelableExtra("param"))).getRegion().getProvinceId().intValue());
    }
}
