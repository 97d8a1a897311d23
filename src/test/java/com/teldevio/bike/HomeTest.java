/*
 * Checks the home screen, its navigation drawer and language switching after logIn has stored a
 * user. The home data test waits until the offers text equals the server's special_offers value,
 * then checks the banner and list counts and where a tapped row leads. The other tests check that
 * destroying home ends one Timer thread, that each drawer row opens its screen, and that choosing
 * Hindi on home or on the language screen changes the visible headings.
 */
package com.teldevio.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Spinner;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teldevio.bike.activity.AddVehicleActivity;
import com.teldevio.bike.activity.MainHomeActivity;
import com.teldevio.bike.activity.MyOrderActivity;
import com.teldevio.bike.activity.MyProfileActivity;
import com.teldevio.bike.activity.ReviewActivity;
import com.teldevio.bike.activity.SelectLanguageActivity;
import com.teldevio.bike.activity.UserProfileActivity;
import com.teldevio.bike.activity.VehicleListActivity;
import com.teldevio.bike.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends Harness {

    @Test
    public void homeShowsTheServerDataAndATappedServiceOpensAddVehicle() throws Exception {
        logIn("9000000001");
        MainHomeActivity home = start(MainHomeActivity.class);
        // A network callback fills the offers text, so the test polls until it matches.
        waitFor(() -> textOf(home.getWindow().getDecorView(), R.id.tvOffersData).equals(server.data.get("special_offers").getAsString()));
        ViewPager banner = home.findViewById(R.id.vpHomePage);
        assertEquals(3, banner.getAdapter().getCount());
        RecyclerView order = home.findViewById(R.id.rvlistsYouCanOrderRegularServiceAndRepairs);
        RecyclerView ours = home.findViewById(R.id.rvlistsOurServices);
        assertEquals(4, order.getAdapter().getItemCount());
        assertEquals(4, ours.getAdapter().getItemCount());
        // Lets the RecyclerViews lay out their rows so view holders exist for the lookups below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bullet Bike Services", textOf(ours.findViewHolderForAdapterPosition(2).itemView, R.id.tvOurServices));

        // Row 1 of the services list carries type "2" and name "Motorcycles"; row 0 of the order
        // list carries "Scooters".
        tap(ours, 1);
        Intent addVehicle = nextIntent(home, AddVehicleActivity.class);
        assertEquals("2", addVehicle.getStringExtra("SERVICE_TYPE"));
        assertEquals("Motorcycles", addVehicle.getStringExtra("SERVICE_NAME"));
        tap(order, 0);
        assertEquals("Scooters", nextIntent(home, AddVehicleActivity.class).getStringExtra("SERVICE_NAME"));
    }

    @Test
    public void leavingHomeStopsItsBannerTimer() throws Exception {
        logIn("9000000001");
        ActivityController<MainHomeActivity> controller = Robolectric.buildActivity(MainHomeActivity.class).setup();
        ViewPager banner = controller.get().findViewById(R.id.vpHomePage);
        // Counts the running timers once the banner has its adapter; destroying home must then
        // leave exactly one fewer.
        waitFor(() -> banner.getAdapter() != null);
        long timers = timerThreads();
        controller.pause().stop().destroy();
        waitFor(() -> timerThreads() == timers - 1);
    }

    private static long timerThreads() {
        // java.util.Timer names its thread "Timer-" plus a number, so this counts the live timers
        // in the process.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    @Test
    public void eachMenuTitleOpensItsScreen() throws Exception {
        logIn("9000000001");
        // One entry per drawer row, in order; null marks the row that starts no screen.
        Class<?>[] screens = {null, VehicleListActivity.class, MyOrderActivity.class, MyProfileActivity.class,
                SelectLanguageActivity.class, ReviewActivity.class, UserProfileActivity.class};
        MainHomeActivity home = start(MainHomeActivity.class);
        shadowOf(home).clickMenuItem(android.R.id.home);
        // The drawer slides open as frames are drawn.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        // Twenty frames of 50 ms each give the animation one second of looper time, with a draw
        // after every step.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            home.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START));
        RecyclerView menu = home.findViewById(R.id.rvNavMenu);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screens.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // getNextStartedActivity consumes each intent, so every row is checked only against
            // the intent its own click sent.
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            if (screens[i] == null) {
                assertNull(shadowOf(home).getNextStartedActivity());
            } else {
                nextIntent(home, screens[i]);
            }
        }
    }

    @Test
    public void hindiChosenOnHomeRecreatesItInHindi() throws Exception {
        logIn("9000000001");
        ActivityController<MainHomeActivity> controller = Robolectric.buildActivity(MainHomeActivity.class).setup();
        MainHomeActivity home = controller.get();
        Spinner languages = home.findViewById(R.id.spLanguage);
        // Position 1 of the spinner adapter is Hindi, which home stores as lowercase "hi".
        languages.getAdapter().getView(1, null, languages).performClick();
        assertEquals("hi", Preferences.getLanguage(context, "language"));
        // Running the looper lets the recreation happen; the controller then holds a new activity
        // instance.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(home, controller.get());
        assertEquals("विशेष ऑफ़र", headingOf(controller.get(), R.id.tvOffersData));
    }

    /** The text of the heading just above the view. */
    private static String headingOf(Activity activity, int id) {
        // Precondition: the view is not its parent's first child, and the child before it is a
        // TextView; otherwise this throws.
        View view = activity.findViewById(id);
        ViewGroup parent = (ViewGroup) view.getParent();
        return ((TextView) parent.getChildAt(parent.indexOfChild(view) - 1)).getText().toString();
    }

    @Test
    public void hindiChosenInSelectLanguageShowsOnTheNextScreen() throws Exception {
        logIn("9000000001");
        SelectLanguageActivity select = start(SelectLanguageActivity.class);
        // This screen stores uppercase "HI", unlike home's "hi", and the next screen still shows
        // Hindi.
        click(select, R.id.cbHindi);
        assertEquals("HI", Preferences.getLanguage(context, "language"));
        ReviewActivity next = start(ReviewActivity.class);
        assertEquals("सेवा प्रदाता", headingOf(next, R.id.rclistsServiceProviders));
    }
}
