/*
 * Holds app-wide settings in public static fields that other code reads. The fields start with
 * built-in defaults and are replaced from a remote JSON file fetched once at startup. onCreate
 * sets up OneSignal push, seeds the more-games list with one default entry, then sends the Volley
 * request. The request is asynchronous, so reads made before the response arrives see the
 * defaults, and later reads see whatever values were parsed.
 */
package com.quavator.arcade2002.Application;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quavator.arcade2002.Models.RecyclerModel;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApp extends Application {

    RequestQueue queue;
    /**
     * Holds image and link pairs; seeded in onCreate, then cleared and refilled in place by the
     * JSON response, so any holder of this reference sees the new entries.
     */
    public static ArrayList<RecyclerModel> mArrayList;

    public static String nameRoom = "kf2k2mp2.zip";
    /**
     * Built from nameRoom only when the class loads; a later change to nameRoom does not rewrite
     * urlRoom, and the JSON sets the two separately.
     */
    public static String urlRoom = "https://www.arcade-host.example/2002arcadeking/" + nameRoom;

    public static String anything = "https://play.google.com/store/apps/details?id=com.quavator.arcade2002";
    public static String rateus = "https://play.google.com/store/apps/details?id=com.quavator.arcade2002";
    public static String share = "https://play.google.com/store/apps/details?id=com.quavator.arcade2002";

    public static String img = "https://www.arcade-host.example/2002arcadeking/Idle%20Lumberjack%203D.jpg";
    public static String link = "https://social.example/games-page";


    /**
     * Stays at Java's default false until the remote JSON sets it.
     */
    public static boolean popup;
    public static String popupImg = "https://www.arcade-host.example/2002arcadeking/Idle%20Lumberjack%203D.jpg";
    public static String popupLink = "https://play.google.com/store/apps/details?id=com.quavator.arcade2002";
    public static String popupText = "install";


    /**
     * Also false by default; of the four ad flags only startApp starts as true.
     */
    public static boolean admob;
    public static String appIdAdmob = "ca-app-pub-3940256099942544~3347511713";
    public static String bannerAdmob = "ca-app-pub-3940256099942544/6300978111";
    public static String interstitialAdmob = "ca-app-pub-3940256099942544/1033173712";
    public static String nativeAdmob = "ca-app-pub-3940256099942544/2247696110";

    public static boolean facebook = false;
    public static String bannerFacebook = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String interstitialFacebook = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String nativeFacebook = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";

    public static boolean unity = false;
    public static String unityGameID = "YOUR_UNITY_GAME_ID";

    public static boolean startApp = true;
    public static String startAppId = "YOUR_STARTAPP_ID";

    // Enter your onesignal app id here
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();

        // Remove this method to stop OneSignal From Showing Log
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        //Recycler Model
        mArrayList = new ArrayList<>();
        // Default entry so the list is not empty before the network response arrives.
        mArrayList.add(new RecyclerModel(MyApp.img, MyApp.link));

        // Created before callJson because the request is added to this queue.
        queue = Volley.newRequestQueue(this);
        callJson();
    }

    private void callJson() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                "https://www.arcade-host.example/2002arcadeking/2002arcadeking.json", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Each getter throws JSONException on a missing key or a wrong type,
                            // so fields are assigned in order up to the first failure. Values set
                            // before that stay changed and the rest keep their defaults. For
                            // example, if "buttons" is missing, the ad and room values update, but
                            // share, rateus, anything and the popup fields keep their defaults,
                            // and the list keeps its seeded entry.
                            JSONObject jsonObject = response.getJSONObject("jsonData");
                            JSONObject ads = jsonObject.getJSONObject("ads");
                            admob = ads.getBoolean("admob");
                            appIdAdmob = ads.getString("appIdAdmob");
                            bannerAdmob = ads.getString("bannerAdmob");
                            interstitialAdmob = ads.getString("interstitialAdmob");
                            nativeAdmob = ads.getString("nativeAdmob");
                            facebook = ads.getBoolean("facebook");
                            bannerFacebook = ads.getString("bannerFacebook");
                            interstitialFacebook = ads.getString("interstitialFacebook");
                            nativeFacebook = ads.getString("nativeFacebook");
                            unity = ads.getBoolean("unity");
                            unityGameID = ads.getString("unityGameID");
                            startApp = ads.getBoolean("startApp");
                            startAppId = ads.getString("startAppId");

                            JSONObject getRoom = jsonObject.getJSONObject("room");
                            urlRoom = getRoom.getString("urlRoom");
                            nameRoom = getRoom.getString("nameRoom");

                            JSONObject buttons = jsonObject.getJSONObject("buttons");
                            share = buttons.getString("share");
                            rateus = buttons.getString("rateus");
                            anything = buttons.getString("anything");

                            JSONObject popupBox = jsonObject.getJSONObject("popup");
                            popup = popupBox.getBoolean("popup");
                            popupImg = popupBox.getString("popupImg");
                            popupLink = popupBox.getString("popupLink");
                            popupText = popupBox.getString("popupText");

                            // Reached only if every earlier key parsed. If "moreGames" is then
                            // missing, the list is left empty. If one entry fails, the list keeps
                            // the entries added before it.
                            mArrayList.clear();
                            JSONArray moreGamesObject = jsonObject.getJSONArray("moreGames");
                            for (int i = 0; i < moreGamesObject.length(); i++) {
                                JSONObject mainObject = moreGamesObject.getJSONObject(i);
                                // Overwritten for each entry, so after the loop img and link hold
                                // the last entry's values; an empty array leaves them unchanged.
                                MyApp.img = mainObject.getString("img");
                                MyApp.link = mainObject.getString("link");
                                mArrayList.add(new RecyclerModel(MyApp.img, MyApp.link));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // On a network error no field is changed, so every setting keeps its default.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Caching is off so each launch reads the current JSON rather than a stored response.
        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }
}
