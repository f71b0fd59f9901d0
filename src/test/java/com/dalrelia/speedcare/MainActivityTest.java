/*
 * Tests the home screen. It checks the title and the view sizes taken from the display metrics,
 * and the slideshow that shows a new image every five seconds and stops its timer on destroy. It
 * checks the two buttons that empty the cart before opening the service screen, and the location
 * menu. It also checks the help dialog's call and SMS paths, including their permission requests
 * (codes 1 and 2) and the contact kept in shared preferences. setUp stores a contact before
 * building the screen, so the SMS dialog opens prefilled.
 */
package com.dalrelia.speedcare;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalrelia.speedcare.activity.FixAndEstimationActivity;
import com.dalrelia.speedcare.activity.LocationActivity;
import com.dalrelia.speedcare.activity.MainActivity;
import com.dalrelia.speedcare.utility.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The action of the intent Android starts when an activity asks for runtime permissions;
     * seeing it in the queue shows that a prompt opened instead of a call.
     */
    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";
    private ActivityController<MainActivity> screen;
    private MainActivity home;

    @Before
    public void setUp() {
        Ui.contact().edit().putString("name", "Rahim").putString("phone", "01711000000").commit();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        home = screen.get();
    }

    private void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /**
     * Polls in real time for up to 8 s. Every 50 ms it runs the main looper, until
     * currentimageindex reaches shown. It then checks that one AlphaAnimation was started per
     * slide so far and returns the drawable resource of the image's background. If the deadline
     * passes first, the animation count assertion fails.
     */
    private int slideAfter(int shown) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        // The slideshow Timer runs on its own thread, so only real sleeping lets it fire; idling
        // the looper then runs the work it posted.
        while (home.currentimageindex < shown && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            Ui.idle();
        }
        ImageView image = home.findViewById(R.id.iv_main_image);
        List<Animation> fades = shadowOf(image).getAnimations();
        assertEquals(shown, fades.size());
        assertTrue(fades.get(shown - 1) instanceof AlphaAnimation);
        return shadowOf(image.getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeScreenSizesItsViewsAndShowsASlideEveryFiveSeconds() throws Exception {
        assertEquals("SPEED CARE", home.getSupportActionBar().getTitle().toString());
        DisplayMetrics metrics = home.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams image = home.findViewById(R.id.iv_main_image).getLayoutParams();
        assertEquals(metrics.widthPixels, image.width);
        // Worked example for a 1920-pixel-high display: the image is 1920 / 3 + 30 = 670 high.
        // Each button is 1920 / 5 = 384 high and (int) (384 * 1.15) = 441 wide, since the integer
        // division happens before the double multiply.
        assertEquals(metrics.heightPixels / 3 + 30, image.height);
        for (int id : new int[]{R.id.ib_fix_car, R.id.ib_estimation, R.id.ib_help}) {
            ViewGroup.LayoutParams button = home.findViewById(id).getLayoutParams();
            assertEquals(metrics.heightPixels / 5, button.height);
            assertEquals((int) (metrics.heightPixels / 5 * 1.15), button.width);
        }
        assertEquals(R.drawable.home_1, slideAfter(1));
        long shown = System.currentTimeMillis();
        assertEquals(R.drawable.home_2, slideAfter(2));
        // More than 4 s between two slides fits the five-second period, with slack for polling.
        assertTrue(System.currentTimeMillis() - shown > 4000);
    }

    @Test
    public void leavingTheHomeScreenStopsTheSlideshowTimer() {
        // Reads the private field named "timer" by reflection, so renaming that field in
        // MainActivity breaks this test.
        Timer timer = ReflectionHelpers.getField(home, "timer");
        // Runs the activity through to destroy, which must cancel the timer.
        screen.pause().stop().destroy();
        // A cancelled Timer takes no more tasks.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    /**
     * One entry is added first, so the empty-cart check proves the button cleared it. The title
     * checked on the next screen comes from the intent the button built.
     */
    private void opensTheServiceScreen(int button, String title) {
        AppData.addToCart("Car Wash", 350);
        Ui.tap(home.findViewById(button));
        assertTrue(AppData.CART.isEmpty());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FixAndEstimationActivity.class.getName(), next.getComponent().getClassName());
        FixAndEstimationActivity screen = Robolectric.buildActivity(FixAndEstimationActivity.class, next).setup().get();
        assertEquals(title, screen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void fixYourCarEmptiesTheCartAndOpensItsScreen() {
        opensTheServiceScreen(R.id.ib_fix_car, "Fix Your Car");
    }

    @Test
    public void getAnEstimationEmptiesTheCartAndOpensItsScreen() {
        opensTheServiceScreen(R.id.ib_estimation, "Get An Estimation");
    }

    @Test
    public void locationMenuOpensTheListOfLocations() {
        // The menu is prepared again before each time it shows.
        Menu menu = ReflectionHelpers.getField(home, "mymenu");
        // Called directly on the menu stored in the "mymenu" field; after preparing, exactly one
        // item must remain.
        home.onPrepareOptionsMenu(menu);
        assertEquals(1, menu.size());
        shadowOf(home).clickMenuItem(R.id.action_location);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        LocationActivity locations = Robolectric.buildActivity(LocationActivity.class, next).setup().get();
        ListView list = locations.findViewById(R.id.lv_location);
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Gulshan-Banani(1000 BDT)", list.getAdapter().getItem(1));
    }

    @Test
    public void helpByPhoneCallsOnlyWithThePermission() {
        Ui.tap(home.findViewById(R.id.ib_help));
        // Item 0 is the phone choice; without CALL_PHONE it only asks with request code 1.
        Ui.choose(0);
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(PERMISSION_REQUEST, shadowOf(home).getNextStartedActivity().getAction());
        // After the permission intent the queue is empty, so no call was started.
        assertNull(shadowOf(home).getNextStartedActivity());

        grant(Manifest.permission.CALL_PHONE);
        Ui.tap(home.findViewById(R.id.ib_help));
        Ui.choose(0);
        // Once CALL_PHONE is granted, the same choice starts ACTION_CALL with a tel: URI directly.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15555550123", call.getDataString());
    }

    private AlertDialog openSmsHelp() {
        Ui.tap(home.findViewById(R.id.ib_help));
        return Ui.choose(1);
    }

    @Test
    public void helpBySmsSendsTheDetailsAndSavesTheContact() {
        grant(Manifest.permission.SEND_SMS);
        AlertDialog sms = openSmsHelp();
        List<EditText> fields = Ui.fields(sms);
        assertEquals("Rahim", fields.get(0).getText().toString());
        assertEquals("01711000000", fields.get(1).getText().toString());
        fields.get(0).setText("Karim");
        // Fields 2 and 3 are the location and car-type pickers, which are EditTexts too; pick 1 in
        // each gives Gulshan-Banani and SUV/Micro in the expected text.
        Ui.pick(fields.get(2), 1);
        Ui.pick(fields.get(3), 1);
        Ui.press(sms, DialogInterface.BUTTON_POSITIVE);

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // The message is built from the edited name, the stored phone number and both picks.
        assertEquals("Onsite Help\nName : Karim\nPhone No : 01711000000\n"
                + "Location : Gulshan-Banani(1000 BDT)\nCar : SUV/Micro\n", sent.getText());
        assertEquals("+15555550123", sent.getDestinationAddress());
        // Sending also writes the edited name back to the contact preferences.
        assertEquals("Karim", Ui.contact().getString("name", ""));
    }

    @Test
    public void helpBySmsWithoutThePermissionOnlyAsksForIt() {
        // Cleared first so that the null assertion below can only pass if this test sent nothing.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        Ui.press(openSmsHelp(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestCode);
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void cancelSavesTheTypedContactForTheNextDialog() {
        AlertDialog sms = openSmsHelp();
        Ui.fields(sms).get(0).setText("Karim");
        Ui.fields(sms).get(1).setText("01811000000");
        // Cancel also saves what was typed, and the next dialog prefills from it.
        Ui.press(sms, DialogInterface.BUTTON_NEGATIVE);

        List<EditText> next = Ui.fields(openSmsHelp());
        assertEquals("Karim", next.get(0).getText().toString());
        assertEquals("01811000000", next.get(1).getText().toString());
    }
}
