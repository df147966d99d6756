/*
 * Checks that the inbox fetches the ads the server sent to a logged-in user and lists them. start
 * creates an account on a local Backend, saves its token with the stored PersonalInfo and points
 * api.base at the server. The test builds InboxActivity and idles the main looper until the
 * adapter has items, then compares their post ids with five expected ones.
 */
package com.meltezo.android.app.mvp.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 20: the inbox lists the ads the server sent to the user. */
@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        PersonalInfo user = new PersonalInfo();
        user.setName("Sara");
        // The token from createAccount is saved with the user so the inbox request is made as this
        // account.
        user.setAuthToken(backend.createAccount("sara@mail.example", "secret12", "Sara", 1));
        RealmRepository.savePersonalInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    @Test
    public void listsTheAdsSentToTheUser() throws Exception {
        InboxActivity screen = Robolectric.buildActivity(InboxActivity.class, new Intent()).setup().get();
        InboxAdapter adapter = (InboxAdapter) ((RecyclerView) screen.findViewById(R.id.rv_advertisement)).getAdapter();
        // Up to 2000 rounds of 10 ms, stopping as soon as the adapter holds anything; the checks
        // below run on whatever arrived first.
        for (int i = 0; i < 2000 && adapter.getItems().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // by default the stand-in sends a user in Tehran the special ads there and those of the user's field
        Set<Integer> shown = adapter.getItems().stream().map(NotifiedAd::getPostId).collect(Collectors.toSet());
        // Comparing sets ignores row order and collapses any repeated post id.
        assertEquals(new HashSet<>(Arrays.asList(1007, 1018, 1023, 1061, 1066)), shown);
        // Only the empty view's wording is checked here, not whether it shows, since the list has
        // items.
        assertEquals("Nothing in Inbox yet", ((TextView) screen.findViewById(R.id.list_empty_view).findViewById(R.id.empty_textView)).getText().toString());
        assertTrue(backend.requests().contains("/v1/ads/notified-ads.json"));
    }
}
