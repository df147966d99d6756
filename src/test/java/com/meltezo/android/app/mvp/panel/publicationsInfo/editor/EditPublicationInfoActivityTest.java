/*
 * Tests the publication editor against a fresh backend with a logged-in account. The first test
 * refuses a save with a blank name, then stores the name and picked date. The second test edits
 * the name, recreates the activity as a rotation does, and checks that the edited name is the one
 * saved. The third test destroys the screen just after its save is sent and checks that the reply
 * is handled without errors. The last two pass an existing UserPublication as the "data" extra
 * alongside the empty "all" list, so the editor opens already filled in.
 */
package com.meltezo.android.app.mvp.panel.publicationsInfo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;


import com.google.gson.JsonArray;
import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate;
import com.meltezo.android.app.mvp.ModelLayer.entity.PublicationsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPublication;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 35: a publication is saved through save-publication.json; a blank name is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditPublicationInfoActivityTest {

    private static final String EMAIL = "sara@mail.example";
    private Backend backend;

    @Before
    public void logIn() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        String token = backend.createAccount(EMAIL, "secret12", "Sara Karimi", 1);
        RealmRepository.savePersonalInfo(new PersonalInfo().withAuthToken(token));
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /**
     * Reads the publications array from the backend's copy of the account.
     */
    private JsonArray storedPublications() {
        return backend.account(EMAIL).getAsJsonArray("publications");
    }

    @Test
    public void refusesABlankNameThenSavesThePublication() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPublicationInfoActivity.class)
                .putExtra("all", Parcels.wrap(new PublicationsInfo()));
        EditPublicationInfoActivity editor = PanelActivityTest.start(EditPublicationInfoActivity.class, intent);
        // Only the date is picked, so the name is the one missing input when save is clicked.
        PanelActivityTest.pickDate(editor, R.id.et_publish_date, 1398, 3);

        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the posted work runs, the name input must carry an error, and a size of 0 shows
        // nothing was sent.
        assertNotNull(((MyTextInputLayout) editor.findViewById(R.id.il_publication_name)).getError());
        assertEquals(0, storedPublications().size());

        ((EditText) editor.findViewById(R.id.et_publication_name)).setText("Mobile search at scale");
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        PanelActivityTest.await(() -> storedPublications().size() == 1);
        assertEquals("Mobile search at scale", storedPublications().get(0).getAsJsonObject().get("name").getAsString());
        // The date is stored as a nested publish_date object, whose year must be the 1398 picked
        // above.
        assertEquals(1398, storedPublications().get(0).getAsJsonObject().getAsJsonObject("publish_date").get("year").getAsInt());
        PanelActivityTest.awaitClosed(editor);
    }

    /** A name edited before the screen turns (the activity is recreated) is the one saved. */
    @Test
    public void savesTheNameEditedBeforeARotation() {
        // The publication starts valid, with a name and the date 1398, 3, so only the name changes
        // before the rotation.
        UserPublication publication = new UserPublication().setName("Mobile search").setPublishDate(new PeriodDate(1398, 3));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPublicationInfoActivity.class)
                .putExtra("data", Parcels.wrap(publication))
                .putExtra("all", Parcels.wrap(new PublicationsInfo()));
        ActivityController<EditPublicationInfoActivity> controller = Robolectric.buildActivity(EditPublicationInfoActivity.class, intent);
        // The theme is set before setup, so the views are inflated with the app's theme.
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();

        ((EditText) controller.get().findViewById(R.id.et_publication_name)).setText("Mobile search at scale");
        // recreate destroys the activity and builds a new one from its saved state. The click must
        // go to the instance recreate returns, because the old one is gone.
        EditPublicationInfoActivity editor = controller.recreate().get();
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        PanelActivityTest.await(() -> storedPublications().size() == 1);
        // The stored name must be the edited one, not the "Mobile search" from the intent extra,
        // so a rebuilt editor that reads only the intent fails here.
        assertEquals("Mobile search at scale", storedPublications().get(0).getAsJsonObject().get("name").getAsString());
        PanelActivityTest.awaitClosed(editor);
    }

    /** Leaving the editor while the publication is saved keeps the app running. */
    @Test
    public void leavingWhileThePublicationIsSavedKeepsTheAppRunning() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPublicationInfoActivity.class)
                .putExtra("data", Parcels.wrap(new UserPublication().setName("Mobile search").setPublishDate(new PeriodDate(1398, 3))))
                .putExtra("all", Parcels.wrap(new PublicationsInfo()));
        ActivityController<EditPublicationInfoActivity> controller = Robolectric.buildActivity(EditPublicationInfoActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        // Save is clicked straight after setup, since the data extra already makes the form valid.
        controller.setup().get().findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // Waits only until the publication is on the server, so the screen is torn down right
        // after the send.
        PanelActivityTest.awaitSent(() -> storedPublications().size() > 0);
        controller.pause().stop().destroy();
        // Lets the outstanding reply arrive after destroy and requires that it raises no error.
        // The count of 1 shows a single stored publication.
        PanelActivityTest.awaitRepliesWithoutErrors();
        assertEquals(1, storedPublications().size());
    }
}
