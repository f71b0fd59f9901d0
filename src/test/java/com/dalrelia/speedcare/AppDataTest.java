/*
 * Unit tests for AppData's static cart. Removing an entry deletes only one of two equal entries
 * and ignores a price that doesn't match. A membership check matches name and price together. The
 * cart is static and shared across tests, so each test first resets it.
 */
package com.dalrelia.speedcare;

import com.dalrelia.speedcare.utility.AppData;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppDataTest {

    @Before
    public void setUp() {
        AppData.resetCart();
    }

    @Test
    public void removeFromCartDropsOnlyOneOfTwoEqualEntries() {
        AppData.addToCart("Car Wash", 350);
        AppData.addToCart("Car Wash", 350);
        AppData.removeFromCart("Car Wash", 350);
        assertEquals(1, AppData.CART.size());
        AppData.removeFromCart("Car Wash", 500);
        assertEquals(1, AppData.CART.size());
    }

    @Test
    public void checkInCartNeedsNameAndPriceBoth() {
        AppData.addToCart("Car Wash", 350);
        assertTrue(AppData.checkInCart("Car Wash", 350));
        assertFalse(AppData.checkInCart("Car Wash", 500));
        assertFalse(AppData.checkInCart("Exterior Polish", 350));
    }
}
