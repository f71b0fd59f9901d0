/*
 * Tests the category screen opened with the title "Fix Your Car". It covers the cart badge, the
 * SUV radio button that empties the cart, and the eleven category buttons, each of which opens
 * ServiceItemActivity with its name and car type. It also covers the cart dialog, whose OK leads
 * to checkout, and the checkout icon. setUp loads AppData's price tables first and seeds two
 * entries, so the badge starts at 2.
 */
package com.dalrelia.speedcare;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrelia.speedcare.activity.CheckoutActivity;
import com.dalrelia.speedcare.activity.FixAndEstimationActivity;
import com.dalrelia.speedcare.activity.ServiceItemActivity;
import com.dalrelia.speedcare.utility.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FixAndEstimationActivityTest {

    private FixAndEstimationActivity screen;

    @Before
    public void setUp() {
        // The price tables must be loaded before any ServiceItemActivity built below lists its
        // rows.
        AppData.loadData();
        AppData.resetCart();
        AppData.addToCart("Car Wash", 350);
        AppData.addToCart("Brake pad replace", 300);
        Intent intent = new Intent().putExtra("title", "Fix Your Car");
        screen = Robolectric.buildActivity(FixAndEstimationActivity.class, intent).setup().get();
    }

    private String badge() {
        return ((TextView) screen.findViewById(R.id.tv_cart_items)).getText().toString();
    }

    /**
     * Each call takes the next intent from the shadow's queue, checks its target class and hands
     * it back for extra checks.
     */
    private Intent next(Class<?> expected) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void carTypeEmptiesTheCartAndEachCategoryOpensItsPriceList() {
        assertEquals("2", badge());
        // Picking another car type empties the cart, since each Cart holds a price for the car
        // type it was added under.
        Ui.tap(screen.findViewById(R.id.rb_suv));
        assertTrue(AppData.CART.isEmpty());
        assertEquals("0", badge());

        int[] buttons = {R.id.ib_servicing, R.id.ib_fuel, R.id.ib_electrical, R.id.ib_ignition, R.id.ib_brake,
                R.id.ib_engine, R.id.ib_steering, R.id.ib_suspension, R.id.ib_ac, R.id.ib_cooling, R.id.ib_transmission};
        String[] names = {"Servicing", "Fuel System", "Electrical Check Up", "Ignition System", "Brake System",
                "Engine or Mechanical System", "Steering System", "Suspension System", "Ac System", "Cooling System",
                "Transmission System"};
        // rows[i] is the number of services expected for names[i] under SUV/Micro; buttons, names
        // and rows must stay aligned index by index.
        int[] rows = {4, 6, 3, 3, 12, 20, 11, 9, 4, 6, 5};
        for (int i = 0; i < buttons.length; i++) {
            Ui.tap(screen.findViewById(buttons[i]));
            Intent intent = next(ServiceItemActivity.class);
            assertEquals(names[i], intent.getStringExtra("service_name"));
            assertEquals("SUV/Micro", intent.getStringExtra("car_type"));
            ServiceItemActivity list = Robolectric.buildActivity(ServiceItemActivity.class, intent).setup().get();
            // The category name is the assertion message, so a failure names the list with the
            // wrong row count.
            assertEquals(names[i], rows[i], ((ListView) list.findViewById(R.id.lv_service_item_list)).getCount());
        }
    }

    @Test
    public void cartDialogRemovesAnEntryAndOkGoesToCheckout() {
        Ui.tap(screen.findViewById(R.id.iv_cart));
        AlertDialog cart = Ui.dialog();
        ListView entries = cart.findViewById(R.id.lv_cart);
        assertEquals(2, entries.getCount());
        // Row 0 is the entry added first; its action reads Remove because the dialog lists only
        // entries that are in the cart.
        TextView remove = Ui.row(entries, 0).findViewById(R.id.tv_action);
        assertEquals("Remove", remove.getText().toString());
        Ui.tap(remove);
        assertEquals(1, entries.getCount());
        // Removing from the dialog changes AppData.CART itself, not a copy, so only the second
        // entry is left.
        assertEquals("Brake pad replace", AppData.CART.get(0).getServiceName());

        Ui.press(cart, DialogInterface.BUTTON_POSITIVE);
        // No radio button was tapped, so the car type passed on is the screen's default, Sedan.
        assertEquals("Sedan", next(CheckoutActivity.class).getStringExtra("car_type"));
        assertFalse(cart.isShowing());
        // After OK the dialog is closed and the badge shows the one remaining entry.
        assertEquals("1", badge());
    }

    @Test
    public void checkoutOpensWithTheCarType() {
        Ui.tap(screen.findViewById(R.id.iv_checkout));
        assertEquals("Sedan", next(CheckoutActivity.class).getStringExtra("car_type"));
    }
}
