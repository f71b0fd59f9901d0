/*
 * Tests the price list for one category, Servicing, under SUV/Micro. Each row's action toggles
 * between Add and Remove and adds or removes that service at the row's price. The cart badge
 * follows the cart size. Removing an entry in the cart dialog relabels the matching row. Checkout
 * passes the car type on.
 */
package com.dalrelia.speedcare;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrelia.speedcare.activity.CheckoutActivity;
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
public class ServiceItemActivityTest {

    private ServiceItemActivity screen;
    private ListView services;

    @Before
    public void setUp() {
        // The list is built from the loaded tables, and the cart is emptied so the badge and
        // labels start at 0 and Add.
        AppData.loadData();
        AppData.resetCart();
        Intent intent = new Intent().putExtra("service_name", "Servicing").putExtra("car_type", "SUV/Micro");
        screen = Robolectric.buildActivity(ServiceItemActivity.class, intent).setup().get();
        services = screen.findViewById(R.id.lv_service_item_list);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void addAndRemoveToggleTheServiceInTheCart() {
        // The category name appears in the screen's header, so it is looked up from the whole
        // decor view.
        assertEquals("Servicing", text(screen.getWindow().getDecorView(), R.id.tv_service_name));
        View row = Ui.row(services, 0);
        assertEquals("Car Wash", text(row, R.id.tv_service_name));
        // The SUV/Micro price for Car Wash is 500, unlike the 350 the other tests add.
        assertEquals("500", text(row, R.id.tv_price));

        Ui.tap(row.findViewById(R.id.tv_action));
        // The same row view is read again, so the label changes in place without the list being
        // rebuilt.
        assertEquals("Remove", text(row, R.id.tv_action));
        assertEquals(1, AppData.CART.size());
        assertEquals("Car Wash", AppData.CART.get(0).getServiceName());
        assertEquals(500, AppData.CART.get(0).getPrice());
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.tv_cart_items));

        Ui.tap(row.findViewById(R.id.tv_action));
        assertEquals("Add", text(row, R.id.tv_action));
        assertTrue(AppData.CART.isEmpty());
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.tv_cart_items));
    }

    @Test
    public void removingInTheCartDialogRelabelsThePriceList() {
        Ui.tap(Ui.row(services, 1).findViewById(R.id.tv_action));
        // Tapping the badge opens the cart dialog.
        Ui.tap(screen.findViewById(R.id.tv_cart_items));
        AlertDialog cart = Ui.dialog();
        ListView entries = cart.findViewById(R.id.lv_cart);
        Ui.tap(Ui.row(entries, 0).findViewById(R.id.tv_action));
        assertTrue(AppData.CART.isEmpty());
        // The row is fetched again after the dialog removal; the list must have refreshed for it
        // to read Add.
        assertEquals("Add", text(Ui.row(services, 1), R.id.tv_action));

        // The negative button only closes the dialog and leaves the screen and an empty cart.
        Ui.press(cart, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(cart.isShowing());
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.tv_cart_items));
    }

    @Test
    public void checkoutOpensWithTheCarType() {
        Ui.tap(screen.findViewById(R.id.iv_checkout));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SUV/Micro", next.getStringExtra("car_type"));
    }
}
