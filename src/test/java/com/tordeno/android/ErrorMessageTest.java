/*
 * Robolectric test that drives an ErrorMessage view through its public setters. It checks that
 * setting the type fills the text, that a given message replaces that text, and that the button
 * calls the click listener passed in.
 */
package com.tordeno.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.meltezo.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessageTest {

    @Test
    public void showsTheConnectionErrorThenReplacesItWithTheGivenErrorAndRetriesOnTheButton() {
        // The view is built on the application context wrapped in a MaterialComponents theme, so
        // no Activity is needed.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                R.style.Theme_MaterialComponents_Light_NoActionBar);
        ErrorMessage errorMessage = new ErrorMessage(context);
        TextView text = errorMessage.findViewById(R.id.error_message_text);
        // A one-element array lets the lambda count clicks, because a lambda can only capture
        // effectively final locals.
        int[] retries = {0};
        errorMessage.setOnClickListenerForButton(v -> retries[0]++);

        // setType(3) alone is expected to fill the text with the networkDisconnectException
        // string.
        errorMessage.setType(3);
        assertEquals(context.getString(R.string.networkDisconnectException), text.getText().toString());

        errorMessage.setType(1);
        errorMessage.setMessage("The server did not answer");
        assertEquals("The server did not answer", text.getText().toString());

        // The button is made visible before the click. The click must reach the listener
        // registered above, which raises the count from 0 to 1.
        errorMessage.setButtonVisibility(View.VISIBLE);
        errorMessage.findViewById(R.id.error_message_button).performClick();
        assertEquals(1, retries[0]);
    }
}
