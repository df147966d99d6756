/*
 * Tests the portfolio editor against a fresh backend with a logged-in account. A new link is
 * refused while its URL is blank, then saved with the type picked by name. An existing link opened
 * from the panel list shows its stored type and saves an edited URL. Portfolio types load after
 * the screen opens, so both tests wait for the type spinner to fill before reading or choosing
 * from it. Results are read from the backend's account through storedPortfolios.
 */
package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfolioType;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfoliosInfo;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 36: the portfolio types are asked for and a link saved through save-portfolio.json; a blank URL is refused; a stored link is edited. */
@RunWith(RobolectricTestRunner.class)
public class EditPortfolioInfoActivityTest {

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
     * Reads the portfolios array from the backend's copy of the account.
     */
    private JsonArray storedPortfolios() {
        return backend.account(EMAIL).getAsJsonArray("portfolios");
    }

    @Test
    public void refusesABlankUrlThenSavesTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPortfolioInfoActivity.class)
                .putExtra("all", Parcels.wrap(new PortfoliosInfo()));
        EditPortfolioInfoActivity editor = PanelActivityTest.start(EditPortfolioInfoActivity.class, intent);
        AppCompatSpinner types = editor.findViewById(R.id.et_portfolio_type);
        // Waits for more than one adapter entry. The instanceof test then skips any entry that is
        // not a PortfolioType, so only loaded types are matched by name.
        PanelActivityTest.await(() -> types.getAdapter().getCount() > 1);
        // Selects the entry named GitHub. If several entries match, the last one wins; if none
        // does, the selection is left unchanged.
        for (int i = 0; i < types.getAdapter().getCount(); i++)
            if (types.getAdapter().getItem(i) instanceof PortfolioType && "GitHub".equals(((PortfolioType) types.getAdapter().getItem(i)).getName()))
                types.setSelection(i);

        // The URL is still blank, so after the posted work runs, the URL input must carry an error
        // and nothing may be stored.
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((MyTextInputLayout) editor.findViewById(R.id.il_portfolio_url)).getError());
        assertEquals(0, storedPortfolios().size());

        ((EditText) editor.findViewById(R.id.et_portfolio_url)).setText("https://github.com/sara");
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        PanelActivityTest.await(() -> storedPortfolios().size() == 1);
        JsonObject link = storedPortfolios().get(0).getAsJsonObject();
        assertEquals("https://github.com/sara", link.get("url").getAsString());
        // The saved link refers to its type by id inside a nested portfolio_type object, and the
        // type chosen by the name GitHub must have id 1.
        assertEquals(1, link.getAsJsonObject("portfolio_type").get("id").getAsInt());
        PanelActivityTest.awaitClosed(editor);
    }

    @Test
    public void editingALinkedInLinkShowsLinkedInAndSaves() {
        // saveSection stores a link with type id 2 on the account before any screen opens.
        // openFirstRow then opens that link from the panel's portfolios list, so the editor starts
        // from existing data.
        PanelActivityTest.saveSection(backend, EMAIL, "portfolio", "{\"portfolio_type_id\":2,\"url\":\"https://www.linkedin.com/in/sara\"}");
        EditPortfolioInfoActivity editor = PanelActivityTest.openFirstRow(R.id.portfolios_recycler_view, EditPortfolioInfoActivity.class);
        AppCompatSpinner types = editor.findViewById(R.id.et_portfolio_type);
        PanelActivityTest.await(() -> types.getAdapter().getCount() > 1);
        // Once the types have loaded, this idle lets the editor apply the stored type to the
        // spinner, which must then show the type with id 2 as LinkedIn.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LinkedIn", ((PortfolioType) types.getSelectedItem()).getName());

        ((EditText) editor.findViewById(R.id.et_portfolio_url)).setText("https://www.linkedin.com/in/sara-karimi");
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // Polls the first stored link until its url is the edited one.
        PanelActivityTest.await(() -> "https://www.linkedin.com/in/sara-karimi".equals(storedPortfolios().get(0).getAsJsonObject().get("url").getAsString()));
        PanelActivityTest.awaitClosed(editor);
    }
}
