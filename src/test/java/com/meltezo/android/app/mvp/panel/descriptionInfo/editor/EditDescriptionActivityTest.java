/*
 * Checks that the description editor sends the typed text to the backend with the surrounding
 * spaces removed, and then closes. A fresh account is created and its token is stored before the
 * editor starts with an empty description in its data extra.
 */
package com.meltezo.android.app.mvp.panel.descriptionInfo.editor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 37: the description is saved through save-description.json, trimmed. */
@RunWith(RobolectricTestRunner.class)
public class EditDescriptionActivityTest {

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
     * A missing or JSON-null description reads as an empty string, so the poll below compares
     * plain strings and needs no null checks.
     */
    private String storedDescription() {
        com.google.gson.JsonElement d = backend.account(EMAIL).get("description");
        return d == null || d.isJsonNull() ? "" : d.getAsString();
    }

    @Test
    public void savesTheTypedDescription() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditDescriptionActivity.class)
                .putExtra("data", "");
        EditDescriptionActivity editor = PanelActivityTest.start(EditDescriptionActivity.class, intent);

        ((EditText) editor.findViewById(R.id.et_description)).setText("  I build Android apps. ");
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // Polls until the trimmed text arrives, because the save finishes asynchronously.
        PanelActivityTest.await(() -> storedDescription().equals("I build Android apps."));
        assertEquals("I build Android apps.", storedDescription());
        PanelActivityTest.awaitClosed(editor);
    }
}
