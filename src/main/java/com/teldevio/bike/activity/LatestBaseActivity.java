/*
 * Applies the saved language before building the drawer screen. It fills rvNavMenu with NavAdapter
 * and ties the action bar's home button to the drawer through ActionBarDrawerToggle. A menu tap
 * reaches onItemClick with the row's title, and the title's index in R.array.nave_menu_title picks
 * the screen to open from MENU_SCREENS. setLanguage stores a new choice and applies it to this
 * activity.
 */
package com.teldevio.bike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.bike.R;
import com.teldevio.bike.adapter.NavAdapter;
import com.teldevio.bike.utils.LocaleHelper;
import com.teldevio.bike.utils.Preferences;

import java.util.Arrays;

/**
 * Base of the signed-in screens: a drawer menu beside frameLayout, which subclasses inflate
 * into, and the language stored under "language" applied before any view is built.
 */
public class LatestBaseActivity extends AppCompatActivity implements NavAdapter.OnItemClickListener {
    /**
     * The screens of the menu, in the order of the titles in R.array.nave_menu_title.
     */
    private static final Class<?>[] MENU_SCREENS = {MainHomeActivity.class, VehicleListActivity.class,
            MyOrderActivity.class, MyProfileActivity.class, SelectLanguageActivity.class,
            ReviewActivity.class, UserProfileActivity.class};
    /**
     * This is protected so that subclasses can add their own layouts into it after this onCreate
     * has run.
     */
    protected FrameLayout frameLayout;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is set before super.onCreate and setContentView, so the views built here
        // already use it. An empty stored value skips the change and keeps the default.
        String language = Preferences.getLanguage(this, "language");
        if (!language.equals("")) {
            LocaleHelper.setLocale(this, language);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_base);
        frameLayout = findViewById(R.id.frameLayout);
        drawerLayout = findViewById(R.id.drawerLayout);
        RecyclerView rvNavMenu = findViewById(R.id.rvNavMenu);
        rvNavMenu.setLayoutManager(new LinearLayoutManager(this));
        rvNavMenu.setAdapter(new NavAdapter(this, this));
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open_menu, R.string.close_menu);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // syncState makes the toggle's icon match whether the drawer is currently open or closed.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button to open or close the drawer, and any other
        // item falls through to super.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    public void setLanguage(String language) {
        // The choice is saved before it is applied, so screens created later read it in their own
        // onCreate.
        Preferences.saveLanguage(this, "language", language);
        LocaleHelper.setLocale(this, language);
    }

    @Override
    public void onItemClick(String title) {
        drawerLayout.closeDrawers();
        // For example, the title at index 1 opens VehicleListActivity. A title that is not in the
        // array gives -1 and nothing opens. Tapping the entry of the screen already shown only
        // closes the drawer.
        int index = Arrays.asList(getResources().getStringArray(R.array.nave_menu_title)).indexOf(title);
        if (index >= 0 && !MENU_SCREENS[index].isInstance(this)) {
            startActivity(new Intent(this, MENU_SCREENS[index]));
        }
    }
}
