/*
 * Checks that each secondary screen finishes on the up arrow and on back, and that back finishes
 * the home screen too. One intent carries every extra any of these screens reads, so a single
 * helper opens all of them. AppData.loadData runs first because the screens read its tables. Every
 * check builds a fresh activity, because a finishing one can't be reused.
 */
package com.dalrelia.speedcare;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.dalrelia.speedcare.activity.CheckoutActivity;
import com.dalrelia.speedcare.activity.FixAndEstimationActivity;
import com.dalrelia.speedcare.activity.LocationActivity;
import com.dalrelia.speedcare.activity.MainActivity;
import com.dalrelia.speedcare.activity.ServiceItemActivity;
import com.dalrelia.speedcare.utility.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private AppCompatActivity open(Class<? extends AppCompatActivity> screen) {
        // Each screen reads only the extras it needs, so one intent fits all of them.
        Intent intent = new Intent().putExtra("title", "Fix Your Car")
                .putExtra("service_name", "Servicing").putExtra("car_type", "Sedan");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void upAndBackFinishEachScreen() {
        AppData.loadData();
        Class<? extends AppCompatActivity>[] withUp = new Class[]{FixAndEstimationActivity.class,
                ServiceItemActivity.class, CheckoutActivity.class, LocationActivity.class};
        for (Class<? extends AppCompatActivity> screen : withUp) {
            AppCompatActivity activity = open(screen);
            // Delivers the up-arrow selection the same way a tap on it would reach
            // onOptionsItemSelected.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
        for (Class<? extends AppCompatActivity> screen : withUp) {
            AppCompatActivity activity = open(screen);
            activity.onBackPressed();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
        // The home screen takes back only, since it has no up arrow.
        AppCompatActivity home = open(MainActivity.class);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
