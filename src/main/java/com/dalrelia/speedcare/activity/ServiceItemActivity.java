/*
 * Lists the services for the service name and car type passed in by FixAndEstimationActivity, and
 * shows a live count of items in AppData.CART on an action-bar badge. The count is read by
 * changeCartItemNumber, which invalidates the menu so onCreateOptionsMenu redraws the badge. A
 * cart dialog lets the user review items and go on to CheckoutActivity, and the count is refreshed
 * when that dialog closes.
 */
package com.dalrelia.speedcare.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrelia.speedcare.R;
import com.dalrelia.speedcare.adapter.CartListAdapter;
import com.dalrelia.speedcare.adapter.ServiceListAdapter;
import com.dalrelia.speedcare.utility.AppData;

public class ServiceItemActivity extends AppCompatActivity implements View.OnClickListener {

    TextView serviceName;
    TextView carType;
    TextView cartItems;

    ListView serviceItemList;
    ImageView backImage;
    TextView backText;
    ImageView cart;
    RelativeLayout notificationCount1;

    String name;
    String type;

    /**
     * Cart size last read from AppData.CART; onCreateOptionsMenu prints it on the badge.
     */
    int num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_item);


        // Must run before the setText and setAdapter calls below, because it binds the views they
        // use.
        initialization();

        Intent intent = getIntent();
        if (intent != null) {
            // Both extras stay null if the intent lacks them; the adapter and labels then receive
            // null.
            name = intent.getStringExtra(FixAndEstimationActivity.SERVICE_NAME);
            type = intent.getStringExtra(FixAndEstimationActivity.CAR_TYPE);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String titleHtml = "<font color='#00000' face='sans-serif'><small>Our Services</small></font>";
        CharSequence colored = Html.fromHtml(titleHtml);
        getSupportActionBar().setTitle(colored);

        serviceName.setText(name);
        carType.setText(type);


        // The adapter gets this activity plus the service and car type, which decide the rows it
        // lists.
        serviceItemList.setAdapter(new ServiceListAdapter(this, name, type));

        changeCartItemNumber();
    }

    public void initialization() {

        serviceName = findViewById(R.id.tv_service_name);
        carType = findViewById(R.id.tv_car_type);
        serviceItemList = findViewById(R.id.lv_service_item_list);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Reads the cart size and then invalidates the menu; onCreateOptionsMenu runs again and writes
     * the new number to the badge.
     */
    public void changeCartItemNumber() {

        num = AppData.CART.size();
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cart_menu, menu);
        
        // Get the cart MenuItem and show the item count in its action view
        MenuItem item1 = menu.findItem(R.id.action_location);
        // Replaces the item's icon with the custom layout, so the count TextView exists inside the
        // item's action view.
        MenuItemCompat.setActionView(item1, R.layout.actionbar_item_service);

        RelativeLayout notifCount = (RelativeLayout) item1.getActionView();

        TextView tv = notifCount.findViewById(R.id.tv_cart_items);
        // Shows the count from the last changeCartItemNumber call; 3 items gives "3".
        tv.setText(String.format("%d", num));


        notificationCount1 = (RelativeLayout) MenuItemCompat.getActionView(item1);


        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Rebuilds the list adapter so the rows are recreated from the current data.
     */
    public void change() {


        serviceItemList.setAdapter(new ServiceListAdapter(ServiceItemActivity.this, name, type));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled=false;
        switch(item.getItemId()){
            // The action-bar up arrow closes this screen instead of navigating to a parent
            // activity.
            case android.R.id.home:

                handled = true;
                finish();
                break;

            default: handled = super.onOptionsItemSelected(item);
                break;


        }

        return handled;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id)
        {
            // The cart icon and its count label share one handler, so a tap on either opens the
            // same dialog.
            case R.id.iv_cart :
            case R.id.tv_cart_items:
                AlertDialog.Builder builder = new AlertDialog.Builder(ServiceItemActivity.this);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Ok goes to checkout, passing along only the car type.
                        Intent in = new Intent(ServiceItemActivity.this, CheckoutActivity.class);
                        in.putExtra(FixAndEstimationActivity.CAR_TYPE, type);
                        startActivity(in);
                    }
                });
                // A null listener makes "Add More" just close the dialog, returning to the service
                // list.
                builder.setNegativeButton("Add More", null);

                View view = getLayoutInflater().inflate(R.layout.cart_list, null);

                builder.setView(view);

                final ListView cartList = view.findViewById(R.id.lv_cart);

                cartList.setAdapter(new CartListAdapter(ServiceItemActivity.this));


                AlertDialog alertDialog = builder.create();
                // Re-reads the cart size on every kind of dismissal, so the badge matches
                // AppData.CART after any change made in the dialog.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        changeCartItemNumber();

                    }
                });
                alertDialog.show();
                break;

            // Goes straight to checkout without showing the cart dialog.
            case R.id.iv_checkout:
                Intent intent = new Intent(ServiceItemActivity.this,CheckoutActivity.class);
                intent.putExtra(FixAndEstimationActivity.CAR_TYPE, type);
                startActivity(intent);
                break;
            default:break;
        }
    }
}
