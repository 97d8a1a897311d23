/*
 * Base for the Robolectric tests: before each test it starts an ApiServer and points ApiClient at
 * it through the base URL system property, and it stops the server afterwards. Helpers start
 * activities, type and click, and wait by idling the main looper while OkHttp works on its own
 * threads. logIn goes straight to the API to create a registered, verified user and stores the
 * login in Preferences under the keys the app reads.
 */
package com.teldevio.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiServer;

import com.google.gson.JsonObject;
import com.teldevio.bike.model.loginres.LoginResData;
import com.teldevio.bike.utils.ApiClient;
import com.teldevio.bike.utils.IRetrofit;
import com.teldevio.bike.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the stand-in API server, started for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    /** What a screen shows when a call fails or the server answers with an error status. */
    protected static final String TRY_AGAIN = "Something went wrong.Please try again";
    protected ApiServer server;
    protected Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void startServer() throws Exception {
        // server.url() becomes the base URL, so it must end in "/" as Retrofit requires;
        // answerWithErrorStatus appends "gone/" to it.
        server = new ApiServer(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper, where OkHttp's thread posts the callbacks, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most ten seconds of wall time; fail throws and ends the loop.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            // Runs the posted callbacks, then sleeps 5 ms so the network thread can answer before
            // the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    protected static void waitForToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so an earlier toast with the same text already
        // satisfies it; tests reset toasts between steps.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Points the app at a path where every endpoint answers 401, as for an expired token. */
    protected void answerWithErrorStatus() {
        // Takes effect for clients built after this call, because ApiClient reads the property on
        // each build.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url() + "gone/");
    }

    protected IRetrofit api() {
        return ApiClient.getRetrofitClientForAuth(context).create(IRetrofit.class);
    }

    /** Signs a user up and verifies the OTP that the server sent, storing the login as the app does. */
    protected LoginResData logIn(String mobileNumber) throws Exception {
        JsonObject signup = new JsonObject();
        signup.addProperty("firstName", "Asha");
        signup.addProperty("emailId", "asha@mail.in");
        signup.addProperty("mobileNumber", mobileNumber);
        signup.addProperty("address", "Bengaluru");
        // The synchronous call means the user exists before the OTP request is built.
        Integer userId = api().postSignUpJSON(signup).execute().body().getData().getUserId();
        JsonObject verify = new JsonObject();
        verify.addProperty("userId", String.valueOf(userId));
        verify.addProperty("mobile", mobileNumber);
        verify.addProperty("otp", server.otps.get(mobileNumber));
        LoginResData login = api().postOTPJson(verify).execute().body().getData();
        // These are the same keys AccountTest checks after a real OTP screen, so screens started
        // next see a logged-in user.
        Preferences.writeObject(context, "login_data", login);
        Preferences.saveBoolean(context, "is_login", true);
        return login;
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(context, screen));
    }

    /** The screen that `from` started, checked to be `screen`, started with the intent it was sent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // nextIntent fails first if the screen that was started is a different class.
        Intent next = nextIntent(from, screen);
        return start(screen, next);
    }

    protected static Intent nextIntent(Activity from, Class<?> screen) {
        // Takes the next started intent off the queue, so each call sees a later intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        // When nothing was started, the expected name is compared with null, so the failure
        // message names the expected screen.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the row at the position as a finger would: down, then up. */
    protected static void tap(RecyclerView list, int position) {
        // The row must already be laid out; otherwise findViewHolderForAdapterPosition returns
        // null and this line throws.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the list, so the point is in the list's own
        // coordinates; a row at top 100 with height 80 gives y 140.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, with no movement between
        // them.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static String textOf(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
