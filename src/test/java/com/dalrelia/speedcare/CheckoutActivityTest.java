/*
 * Robolectric tests of the checkout screen, which starts with two cart entries worth 350 and 300
 * BDT, a saved contact and car type Sedan from the intent. The tests check that the total adds the
 * picked location's charge, and that Get Services needs a location before it offers SMS or email.
 * On the SMS path the dialog comes prefilled, the request goes out as one multipart message, and
 * without the permission only request code 2 is asked. On the email path the request is wrapped in
 * a chooser. The helpers pick a location and walk the dialogs through Ui.
 */
package com.dalrelia.speedcare;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrelia.speedcare.activity.CheckoutActivity;
import com.dalrelia.speedcare.utility.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    /**
     * The request text that both the SMS and the email test expect. It holds a header line, the
     * contact from preferences, location pick 1 and the car type from the intent. Then comes a
     * blank line and one "name = price BDT" line per cart entry, in the order the entries were
     * added.
     */
    private static final String REQUEST = "Get Services\nName : Rahim\nPhone No : 01711000000\n"
            + "Location : Gulshan-Banani(1000 BDT)\nCar : Sedan\nRequested Services:\n"
            + "\nCar Wash = 350 BDT\nBrake pad replace = 300 BDT\n";

    private CheckoutActivity screen;

    @Before
    public void setUp() {
        AppData.resetCart();
        AppData.addToCart("Car Wash", 350);
        AppData.addToCart("Brake pad replace", 300);
        // commit writes synchronously, so the contact is in the preferences before the screen or
        // its dialogs read it; the SMS test expects both fields prefilled from it.
        Ui.contact().edit().putString("name", "Rahim").putString("phone", "01711000000").commit();
        // setup() runs the activity through create, start and resume, so the service list and
        // total are already filled when it returns.
        screen = Robolectric.buildActivity(CheckoutActivity.class, new Intent().putExtra("car_type", "Sedan")).setup().get();
    }

    private String total() {
        return ((TextView) screen.findViewById(R.id.tv_total_cost)).getText().toString();
    }

    /**
     * The position indexes the location array: 1 gives Gulshan-Banani (1000 BDT) and 2 gives
     * Basundhara-Badda (800 BDT), as the assertions below show.
     */
    private void pickLocation(int position) {
        Ui.pick(screen.findViewById(R.id.android_material_design_spinner), position);
    }

    /** Picks Gulshan-Banani, taps Get Services and chooses how to send. */
    private AlertDialog getServicesVia(int item) {
        pickLocation(1);
        Ui.tap(screen.findViewById(R.id.iv_get_services));
        // Item 0 is SMS and 1 is Email, matching the options asserted in the next tests.
        return Ui.choose(item);
    }

    @Test
    public void totalAddsTheLocationChargeAndANewPickReplacesIt() {
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_service_item_list)).getCount());
        assertEquals("Sedan", ((TextView) screen.findViewById(R.id.tv_car_type)).getText().toString());
        // With no location picked, the total is just the cart: 350 + 300 = 650.
        assertEquals("650 BDT", total());
        pickLocation(1);
        // 650 + 1000 for Gulshan-Banani gives 1650.
        assertEquals("1650 BDT", total());
        pickLocation(2);
        // 650 + 800 gives 1450, not 2450, so a new pick replaces the earlier charge instead of
        // adding to it.
        assertEquals("1450 BDT", total());
        assertEquals("Basundhara-Badda(800 BDT)",
                ((TextView) screen.findViewById(R.id.android_material_design_spinner)).getText().toString());
    }

    @Test
    public void getServicesNeedsALocationThenOffersSmsOrEmail() {
        // With no location yet, Get Services only shows a toast and opens no dialog.
        Ui.tap(screen.findViewById(R.id.iv_get_services));
        assertEquals("Please select your location", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        pickLocation(1);
        Ui.tap(screen.findViewById(R.id.iv_get_services));
        ListView options = Ui.dialog().getListView();
        assertEquals("SMS", options.getAdapter().getItem(0));
        assertEquals("Email", options.getAdapter().getItem(1));
    }

    @Test
    public void smsSendsEveryServiceAsOneMultipartMessage() {
        // With SEND_SMS granted, pressing Send goes straight to the SmsManager instead of asking;
        // the next test covers the case without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // A phone with a SIM: Robolectric's device has no SMS subscription of its own.
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
        AlertDialog sms = getServicesVia(0);
        List<EditText> fields = Ui.fields(sms);
        assertEquals("Rahim", fields.get(0).getText().toString());
        assertEquals("01711000000", fields.get(1).getText().toString());
        Ui.press(sms, DialogInterface.BUTTON_POSITIVE);

        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        // The joined parts must equal the whole request, so splitting the text for sending loses
        // or adds nothing.
        assertEquals(REQUEST, String.join("", sent.getParts()));
        assertEquals("+8801700000000", sent.getDestinationAddress());
        assertEquals("SMS sent.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsWithoutThePermissionOnlyAsksForIt() {
        // Cleared first so that the null assertion below can only pass if this test sent nothing.
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        Ui.press(getServicesVia(0), DialogInterface.BUTTON_POSITIVE);
        // Request code 2 marks the SMS permission request; MainActivityTest expects the same code
        // for its SMS help.
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
    }

    @Test
    public void emailOpensAChooserWithTheRequest() {
        Ui.press(getServicesVia(1), DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as EXTRA_INTENT, so its extras are read from
        // there.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"service@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Get Services", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(REQUEST, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emailWithoutAnEmailClientSaysSo() {
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent, which drives the screen into its no-client toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Ui.press(getServicesVia(1), DialogInterface.BUTTON_POSITIVE);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
