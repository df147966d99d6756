/*
 * Drives the favourites screen end to end against a local Backend, which the api.base system
 * property points the app at. Before each test, start creates an account and saves its token in
 * the stored PersonalInfo. Favourites are added by posting straight to the server through
 * PanelActivityTest.post, so the app has to fetch them itself. openFavourites builds MainActivity
 * and selects the drawer's favourites item. awaitTwoRows then idles the main looper until the list
 * holds two rows and lays it out so its child views exist. One test calls AdvertisementBl directly
 * to check that a favourite kept in Realm outlives a failed fetch.
 */
package com.meltezo.android.app.mvp.favoriteList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.Favorite;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.advertisement2.AdvertisementBl;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;
import com.meltezo.android.app.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.data.Resource2;
import app.db.migration.RealmRepository;
import backend.Backend;
import io.reactivex.observers.TestObserver;
import io.realm.Realm;

/** Job 18: the drawer's favourites list shows the ads the user marked, or says there are none. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {

    private Backend backend;
    /**
     * Auth token of the account made in start; markFavorite sends it so the server files
     * favourites under the same user the app sends requests as.
     */
    private String token;

    @Before
    public void start() {
        backend = Backend.start(0);
        // Set before any screen is built so every request of the app goes to this server;
        // stopBackend clears it again.
        System.setProperty("api.base", backend.baseUrl());
        AppPreferences.markFirstRunDone();
        PersonalInfo user = new PersonalInfo();
        user.setName("Sara");
        // createAccount returns the new account's token; saving it with the PersonalInfo makes the
        // app's requests carry it.
        token = backend.createAccount("sara@mail.example", "secret12", "Sara", 1);
        user.setAuthToken(token);
        RealmRepository.savePersonalInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clearing the property keeps a later test from reaching this stopped server.
        System.clearProperty("api.base");
    }

    /** Marks an ad on the server as another device of the user would. */
    private void markFavorite(int postId) {
        // The JSON is built by hand, with the token quoted and the id a bare number, e.g.
        // {"auth_token":"…","job_id":1001}; post fails the test unless the server answers 200.
        PanelActivityTest.post(backend, "/v1/users/add-job-favorite.json", "{\"auth_token\":\"" + token + "\",\"job_id\":" + postId + "}");
    }

    /**
     * Searches the view tree depth first and returns true at the first TextView whose text equals
     * the given text exactly; a partial match does not count.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private static MainActivity openFavourites() {
        // setup runs create, start and resume; idling afterwards lets posted start-up work finish
        // before the drawer is used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Calls the activity's item handler directly with the favourites menu item, as a tap on it
        // would.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_favorite));
        return main;
    }

    /** Waits for the favourites list to show two rows, and lays them out. */
    private static RecyclerView awaitTwoRows(MainActivity main) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        // At most 2000 rounds, 10 ms apart (about 20 s); the list is looked up again each round
        // because the fragment and its RecyclerView may not exist yet, and the loop stops once the
        // adapter has two or more items.
        for (int i = 0; i < 2000 && (list[0] == null || list[0].getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View panel = main.findViewById(R.id.contentPanel);
            list[0] = panel == null ? null : panel.findViewById(R.id.rv_advertisement);
            Thread.sleep(10);
        }
        // Exactly two rows are expected; more would also end the loop but fail here.
        assertEquals(2, list[0].getAdapter().getItemCount());
        // A RecyclerView that is never measured and laid out has no child views, so getChildAt(0)
        // would give null.
        layOut(list[0]);
        return list[0];
    }

    private static void layOut(RecyclerView list) {
        // Exact 1080 by 5000 pixel specs, tall enough for both rows to be bound as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    @Test
    public void drawerFavouritesListsTheMarkedAds() throws Exception {
        // Both ads are marked on the server before the screen opens, so the rows can only come
        // from a fetch, which the request log check at the end confirms.
        markFavorite(1001);
        markFavorite(1061);
        MainActivity main = openFavourites();
        RecyclerView list = awaitTwoRows(main);
        assertTrue(showsText(list, "Android Developer wanted at Alborz Insurance in Tehran"));
        assertTrue(showsText(list, "Backend Developer wanted at Roshd School in Tehran"));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.btn_delete)).getDrawable());
        // The empty message inside the content panel must stay hidden while rows exist.
        assertFalse(main.findViewById(R.id.contentPanel).findViewById(R.id.empty_textView).isShown());
        assertTrue(backend.requests().contains("/v1/users/get-job-favorites.json"));
    }

    @Test
    public void withoutFavouritesTheListSaysSo() {
        MainActivity main = openFavourites();
        // The empty view has to be both present and shown; await fails the test if that does not
        // happen within 500 rounds of 10 ms.
        PanelActivityTest.await(() -> main.findViewById(R.id.list_empty_view) != null && main.findViewById(R.id.list_empty_view).isShown());
        assertTrue(showsText(main.findViewById(R.id.list_empty_view), "Nothing in Favorites yet"));
    }

    @Test
    public void aFavouriteKeptOnThePhoneSurvivesAFailedSync() {
        Advertisement ad = new Advertisement();
        ad.setPostId(1001);
        try (Realm realm = Realm.getDefaultInstance()) {
            // Ad 1001 is written straight into Realm as a Favorite, so only the phone knows of it;
            // the server has nothing marked.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(new Favorite(1, ad)));
        }
        System.setProperty("api.base", "http://127.0.0.1:1");
        TestObserver<?> offline = new AdvertisementBl().fetchFavoriteAds().test();
        // The failing fetch still emits one value rather than ending in an error, and the test
        // waits for it.
        PanelActivityTest.await(() -> offline.valueCount() == 1);
        System.setProperty("api.base", backend.baseUrl());
        // A second fetch against the real server must still return exactly the ad kept in Realm.
        TestObserver<Resource2<List<Advertisement>>> online = new AdvertisementBl().fetchFavoriteAds().test();
        PanelActivityTest.await(() -> online.valueCount() == 1);
        assertEquals(1, online.values().get(0).getData().size());
        assertEquals(1001, online.values().get(0).getData().get(0).getId());
    }

    /** Two rows deleted quickly: Undo on the first one's bar brings back the first ad. */
    @Test
    public void undoOnTheFirstOfTwoDeletionsBringsBackTheFirstAd() throws Exception {
        markFavorite(1001);
        markFavorite(1061);
        MainActivity main = openFavourites();
        RecyclerView list = awaitTwoRows(main);
        String android = "Android Developer wanted at Alborz Insurance in Tehran";
        // Row order is not assumed: whichever title child 0 shows becomes the ad that Undo must
        // restore.
        String first = showsText(list.getChildAt(0), android) ? android : "Backend Developer wanted at Roshd School in Tehran";

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up right after the first tap, this action view belongs to the first deletion's
        // bar, before the second deletion shows its own.
        View firstUndo = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        // Lays the list out again after the first removal, so child 0 is now the remaining ad's
        // row.
        layOut(list);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first bar's Undo is clicked after both ads are gone, so the first ad has to come
        // back on its own.
        firstUndo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);
        // One row: the first ad restored, the second still deleted.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(showsText(list, first));
    }
}
