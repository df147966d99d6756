/*
 * Opens AdvertisementActivity the way a notification or a list does: with a Parceler-wrapped
 * Advertisement that holds only a post id and the hrms flag. It then waits until the title arrives
 * from a local Backend. The tests read the filled screen and select the favourite item in the
 * bottom navigation, and one briefly covers the screen with a pause and resume first. Others
 * compare an HRMS ad with a plain one, and an expired ad seen logged in and logged out. The
 * @Before method stores a logged-in user before every test, so the guest case deletes that user
 * from Realm first.
 */
package com.meltezo.android.app.mvp.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.db.migration.RealmRepository;
import backend.Backend;
import io.realm.Realm;

/** Jobs 16 and 17: an ad known only by its id is filled from the server, and can be made a favourite. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest {

    private static final String EMAIL = "sara@mail.example";
    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        PersonalInfo user = new PersonalInfo();
        user.setName("Sara");
        // createAccount returns the account's token; storing it with a PersonalInfo logs the
        // screens in without a login request.
        user.setAuthToken(backend.createAccount(EMAIL, "secret12", "Sara", 1));
        RealmRepository.savePersonalInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /**
     * Up to 2000 rounds of main-looper idling and a 10 ms sleep, about 20 seconds, before the
     * condition is asserted.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the ad as a notification does: with its id alone (and, from a list, whether it is an HRMS ad). */
    private AdvertisementActivity openAd(int postId, boolean hrms) throws InterruptedException {
        return adScreen(postId, hrms).get();
    }

    /** As openAd, with the screen's controller, to pause or resume it. */
    private ActivityController<AdvertisementActivity> adScreen(int postId, boolean hrms) throws InterruptedException {
        // Only the id and the hrms flag are set, so everything the screen shows must come from the
        // server.
        Advertisement ad = new Advertisement();
        ad.setPostId(postId);
        ad.setHrms(hrms);
        ActivityController<AdvertisementActivity> controller = Robolectric.buildActivity(AdvertisementActivity.class,
                new Intent().putExtra("data", Parcels.wrap(ad))).setup();
        TextView title = controller.get().findViewById(R.id.title);
        // A non-empty title shows that the server's reply was applied, so callers always get a
        // filled screen or a failed test.
        await(() -> title.getText().length() > 0);
        return controller;
    }

    @Test
    public void adKnownOnlyByItsIdIsFilledFromTheServer() throws Exception {
        AdvertisementActivity screen = openAd(1001, false);
        assertEquals("Android Developer wanted at Alborz Insurance in Tehran",
                ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.advertisement_desc)).getText().toString()
                .startsWith("Alborz Insurance is hiring an Android Developer"));
        // requests() holds the paths the backend saw, so this shows that the ad was fetched by its
        // id.
        assertTrue(backend.requests().contains("/v1/ads/get-item/1001.json"));
    }

    @Test
    public void favouriteButtonMarksTheAdOnTheServer() throws Exception {
        AdvertisementActivity screen = openAd(1001, false);
        BottomNavigationView bar = screen.findViewById(R.id.bottom_navigation);
        // Selecting the item in code sets off the favourite action, after which the backend's
        // favourites for the account must include 1001.
        bar.setSelectedItemId(R.id.action_favorite);
        await(() -> backend.favorites(EMAIL).contains(1001));
        assertTrue(backend.requests().contains("/v1/users/add-job-favorite.json"));
    }

    /** Briefly covered (a pause and resume, no stop), the screen still shows the favourite it marks. */
    @Test
    public void aFavouriteMarkedAfterAPauseShowsAsFavourite() throws Exception {
        ActivityController<AdvertisementActivity> controller = adScreen(1001, false);
        // A pause followed by a resume, with no stop in between; the favourite is selected only
        // afterwards.
        controller.pause().resume();

        BottomNavigationView bar = controller.get().findViewById(R.id.bottom_navigation);
        bar.setSelectedItemId(R.id.action_favorite);
        await(() -> backend.favorites(EMAIL).contains(1001));
        // getCreatedFromResId gives the resource the menu icon was loaded from, which must become
        // the red favourite drawable once the server confirms.
        await(() -> shadowOf(bar.getMenu().findItem(R.id.action_favorite).getIcon()).getCreatedFromResId()
                == R.drawable.ic_favorite_red_700_24dp);
    }

    @Test
    public void sendResumeButtonShowsOnlyForHrmsAds() throws Exception {
        // The button follows the hrms flag passed with the ad: hidden when it is false, shown when
        // it is true.
        assertEquals(View.GONE, openAd(1002, false).findViewById(R.id.btn_send_resume).getVisibility());
        assertEquals(View.VISIBLE, openAd(1001, true).findViewById(R.id.btn_send_resume).getVisibility());
    }

    @Test
    public void expiredAdIsLabelledAndOffersSignUpToAGuestOnly() throws Exception {
        AdvertisementActivity screen = openAd(1006, false);
        assertEquals("Expired", ((TextView) screen.findViewById(R.id.iv_expired)).getText().toString());
        // isShown also requires every parent to be visible, so this checks that the label really
        // appears on screen.
        assertTrue(screen.findViewById(R.id.iv_expired).isShown());
        assertFalse(screen.findViewById(R.id.btn_sign_up).isShown());

        try (Realm realm = Realm.getDefaultInstance()) {
            // Deleting every PersonalInfo leaves no stored user for the rest of the test.
            realm.executeTransaction(r -> r.delete(PersonalInfo.class));
        }
        assertTrue(openAd(1006, false).findViewById(R.id.btn_sign_up).isShown());
        // Ad 1001 is not expired, so a guest gets no sign-up offer there; the offer needs both an
        // expired ad and no stored user.
        assertFalse(openAd(1001, false).findViewById(R.id.btn_sign_up).isShown());
    }
}
