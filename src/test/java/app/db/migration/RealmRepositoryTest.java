package app.db.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.Contact;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region;
import com.meltezo.android.app.util.AppPreferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

/** The stored session and look-ups that the jobs rest on, through RealmRepository and the Realm stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RealmRepositoryTest {

    @Before
    public void openEmptyStore() {
        // As MyApplication configures it; the store lives in memory, so it starts empty.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("test-" + System.nanoTime() + ".db")
                .schemaVersion(4L).deleteRealmIfMigrationNeeded().migration(new DatabaseMigration()).build());
    }

    @Test
    public void userSavedAtLoginIsReadBackWithItsTokenAndRemovedAtLogout() throws Exception {
        PersonalInfo login = PersonalInfo.fromJson(new JSONObject(
                "{\"id\":42,\"name\":\"Sara\",\"email\":\"sara@mail.example\",\"auth_token\":\"tok-1\"}"));
        RealmRepository.savePersonalInfo(login);

        PersonalInfo stored = RealmRepository.getPersonalInfo();
        assertNotNull(stored);
        assertEquals("tok-1", stored.getAuthToken());
        assertEquals("42", RealmRepository.getPersonalId("none"));

        // A second save of the same user (a refreshed token) replaces it rather than adding one.
        RealmRepository.savePersonalInfo(login.withAuthToken("tok-2"));
        assertEquals("tok-2", RealmRepository.getPersonalInfo().getAuthToken());

        AppPreferences.clearAllData(); // logout; Realm clears on its background thread
        for (int i = 0; i < 200 && RealmRepository.getPersonalInfo() != null; i++) Thread.sleep(10);
        assertNull(RealmRepository.getPersonalInfo());
        assertEquals("none", RealmRepository.getPersonalId("none"));
    }

    @Test
    public void seedRegionsLeavesOneSetHoweverOftenItRuns() {
        RealmRepository.seedRegions();
        RealmRepository.seedRegions();
        List<Region> regions = RealmRepository.getRegions(); // seeds once more

        Set<Integer> ids = new HashSet<>();
        for (Region region : regions) ids.add(region.getId());
        assertEquals(32, regions.size());
        assertEquals(32, ids.size());
    }

    /** A store that version 3 of the app wrote, holding an ad with its contacts, opens under version 4. */
    @Test
    public void aVersion3StoreMigratesToVersion4() {
        String name = "v3-" + System.nanoTime() + ".db";
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(name).schemaVersion(3L).build());
        Advertisement ad = new Advertisement();
        ad.setPostId(7);
        ad.setContacts(new RealmList<>());
        ad.getContacts().add(new Contact(1, "021-5550100"));
        Realm v3 = Realm.getDefaultInstance();
        v3.executeTransaction(realm -> realm.copyToRealmOrUpdate(ad));
        v3.close();

        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(name)
                .schemaVersion(4L).migration(new DatabaseMigration()).build());
        Realm v4 = Realm.getDefaultInstance();
        assertEquals(1, v4.where(Advertisement.class).findAll().size());
        v4.close();
    }
}
