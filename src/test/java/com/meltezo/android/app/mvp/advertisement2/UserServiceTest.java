/*
 * Calls UserService's login, resume and language methods against a local Backend that starts each
 * test with one account. It waits on the Rx results while idling the main looper. Results come
 * back as Resource2 values that carry either data or an error. The tests check the error type for
 * a wrong password, an unknown server error code and a refused connection, and check that login
 * stores the user in Realm. The language test saves a language and reads it back through the
 * resume.
 */
package com.meltezo.android.app.mvp.advertisement2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltezo.android.app.exceptions.BadUserNamePasswordException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.UnknownServerException;
import com.meltezo.android.app.mvp.ModelLayer.entity.LoginRequest;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserLanguage;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserResume;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.Resource2;
import app.db.migration.RealmRepository;
import backend.Backend;
import io.reactivex.observers.TestObserver;

/** The account and resume calls as the screens make them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    private static final String EMAIL = "sara@mail.example";
    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        backend.createAccount(EMAIL, "secret12", "Sara", 1);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /**
     * Every field but the password is fixed, so the login requests differ only in the password.
     */
    private static LoginRequest request(String password) {
        return LoginRequest.builder().username(EMAIL).password(password).deviceName("test device")
                .deviceId("1234567890").apiVersion("35").version("74").fcmToken("").timestamp("1").build();
    }

    /** Waits for the one result, idling the main looper that Volley delivers on. */
    private static <T> T await(io.reactivex.Single<T> source) {
        // Polls up to 1000 rounds, about 10 seconds, until a value or an error arrives. Failures
        // are expected inside the Resource2 value, so a stream error fails the test, and if
        // nothing arrives, get(0) throws.
        TestObserver<T> observer = source.test();
        for (int i = 0; i < 1000 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /**
     * Binds a ServerSocket to port 0 so the system picks an unused port, then closes it on return,
     * leaving a port number with nothing listening.
     */
    private static int closedPort() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private Resource2<PersonalInfo> login(String password) {
        return await(new UserService().login(request(password), RuntimeEnvironment.getApplication()));
    }

    @Test
    public void loginStoresUserAndTokenOnlyForTheRightPassword() {
        // A wrong password must give BadUserNamePasswordException and store no user.
        Resource2<PersonalInfo> refused = login("wrong-password");
        assertTrue(refused.getError() instanceof BadUserNamePasswordException);
        assertNull(RealmRepository.getPersonalInfo());

        Resource2<PersonalInfo> accepted = login("secret12");
        assertEquals(backend.tokenOf(EMAIL), accepted.getData().getAuthToken());
        assertEquals(backend.tokenOf(EMAIL), RealmRepository.getPersonalInfo().getAuthToken());
        assertEquals("Sara", RealmRepository.getPersonalInfo().getName());
    }

    @Test
    public void unknownErrorCodeAndDroppedConnectionBecomeTheirErrors() throws Exception {
        login("secret12");
        // A token the server does not know: it answers with an error code the app has no case for.
        RealmRepository.savePersonalInfo(RealmRepository.getPersonalInfo().withAuthToken("stale"));
        assertTrue(await(UserService.getResume().toSingle()).getError() instanceof UnknownServerException);

        // Nothing listens on this port any more: the connection is refused.
        System.setProperty("api.base", "http://127.0.0.1:" + closedPort());
        // The changed api.base stays in force for the rest of the test; @After clears it.
        assertTrue(login("secret12").getError() instanceof NetworkException);
    }

    @Test
    public void savedLanguageIsReadBackWithTheResume() {
        login("secret12");
        // The login above stored a token, so the save runs as that user; it passes a null first
        // argument and grade 3, and must report no error.
        Resource2<?> saved = await(new UserService().saveLanguage(new UserLanguage(null, "English", 3)));
        assertTrue(saved.getError() == null);

        // Reading the resume back shows that the save reached the server: the first listed
        // language carries the saved name and grade.
        UserResume resume = await(UserService.getResume().toSingle()).getData();
        UserLanguage language = resume.getLanguageInfo().getLanguageList().get(0);
        assertEquals("English", language.getName());
        assertEquals(3, language.getGrade());
    }
}
