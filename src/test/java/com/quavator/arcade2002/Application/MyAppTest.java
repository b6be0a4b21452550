/*
 * Tests how the application reads its remote settings. respond() swaps in a Volley queue whose
 * network answers with the given JSON text, calls the private callJson through reflection, and
 * waits for the request to finish. The settings come from settings.json on the test class path.
 * One test checks every field the full document sets; the other removes one key to show that
 * parsing stops there.
 */
package com.quavator.arcade2002.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.ExecutorDelivery;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.quavator.arcade2002.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MyAppTest extends AppTest {

    /** Answers the app's settings request with the given document, as the server would. */
    private static void respond(String json) throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // With NoCache and a network that answers every request with the given bytes, no real
        // connection is made; one dispatcher thread plus an ExecutorDelivery that runs callbacks
        // inline means the response is handled before the finished listener fires. callJson is
        // expected to add its request to app.queue, so the queue is replaced first.
        app.queue = new RequestQueue(new NoCache(),
                request -> new NetworkResponse(json.getBytes(StandardCharsets.UTF_8)), 1,
                new ExecutorDelivery(Runnable::run));
        CountDownLatch done = new CountDownLatch(1);
        app.queue.addRequestFinishedListener(request -> done.countDown());
        app.queue.start();
        // callJson is private, so it is reached through reflection, and setAccessible lifts the
        // access check.
        Method callJson = MyApp.class.getDeclaredMethod("callJson");
        callJson.setAccessible(true);
        callJson.invoke(app);
        // Fails if no request finishes within ten seconds; stop() then ends the dispatcher threads
        // so they do not outlive the test.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        app.queue.stop();
    }

    private static JSONObject settings() throws Exception {
        try (InputStream in = MyAppTest.class.getResourceAsStream("/settings.json")) {
            // The \A delimiter makes next() return the whole stream as a single token.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void startPutsDefaultEntryAndResponseSetsEveryField() throws Exception {
        // Before any response, the list holds only the default entry, whose image is MyApp.img.
        assertEquals(1, MyApp.mArrayList.size());
        assertEquals(MyApp.img, MyApp.mArrayList.get(0).getImage());

        respond(settings().toString());

        assertTrue(MyApp.admob && MyApp.facebook && MyApp.unity);
        assertFalse(MyApp.startApp);
        assertEquals("interstitial-1", MyApp.interstitialAdmob);
        assertEquals("fb-native", MyApp.nativeFacebook);
        assertEquals("unity-1", MyApp.unityGameID);
        assertEquals("startapp-1", MyApp.startAppId);
        assertEquals("http://localhost/roms/game2.zip", MyApp.urlRoom);
        assertEquals("game2.zip", MyApp.nameRoom);
        assertEquals("http://localhost/share", MyApp.share);
        assertEquals("http://localhost/rate", MyApp.rateus);
        assertEquals("http://localhost/anything", MyApp.anything);
        assertTrue(MyApp.popup);
        assertEquals("Get it", MyApp.popupText);
        assertEquals("http://localhost/popup", MyApp.popupLink);
        // The two games in the document replace the default entry and are not added to it.
        assertEquals(2, MyApp.mArrayList.size());
        assertEquals("http://localhost/a", MyApp.mArrayList.get(0).getLink());
        assertEquals("http://localhost/b.png", MyApp.mArrayList.get(1).getImage());
    }

    @Test
    public void missingKeyStopsParsingThere() throws Exception {
        // Setting known old values shows how far the parse got: share changes while rateus keeps
        // its old value.
        MyApp.share = "old-share";
        MyApp.rateus = "old-rate";
        JSONObject json = settings();
        // rateus is removed from jsonData.buttons, so parsing stops at that key.
        json.getJSONObject("jsonData").getJSONObject("buttons").remove("rateus");

        respond(json.toString());

        // Fields read before the missing key take the new values; rateus and the fields after it,
        // including popup and the games list, keep what they had.
        assertEquals("game2.zip", MyApp.nameRoom);
        assertEquals("http://localhost/share", MyApp.share);
        assertEquals("old-rate", MyApp.rateus);
        assertFalse(MyApp.popup);
        assertEquals(1, MyApp.mArrayList.size());
    }
}
