/*
 * Lets the user pick a car type and a service category, and shows the number of entries in the
 * shared cart AppData.CART as a badge in the action bar. Each category button opens
 * ServiceItemActivity with the category name and the chosen car type as extras. The checkout icon,
 * and the Ok button of the cart dialog, open CheckoutActivity with the car type. Changing the car
 * type empties the cart. The count is cached in num and written into the menu's action view
 * whenever the options menu is rebuilt, which changeCartItemNumber forces.
 */
package com.dalrelia.speedcare.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrelia.speedcare.R;
import com.dalrelia.speedcare.adapter.CartListAdapter;
import com.dalrelia.speedcare.utility.AppConstants;
import com.dalrelia.speedcare.utility.AppData;

public class FixAndEstimationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The extra keys read by ServiceItemActivity; CheckoutActivity reads CAR_TYPE as well.
     */
    public static final String SERVICE_NAME = "service_name";
    public static final String CAR_TYPE = "car_type";

    RadioButton sedan;
    RadioButton suv;

    /**
     * Radio group holding the sedan and SUV buttons; its checked id decides the car type sent with
     * every launch.
     */
    RadioGroup carType;

    TextView tvTitle;
    ImageView ivCheckout;

    /**
     * Cart size cached by changeCartItemNumber for onCreateOptionsMenu, which runs later, once the
     * menu is invalidated.
     */
    int num;
    RelativeLayout notificationCount1;

    /**
     * Screen title taken from the MainActivity.TITLE extra and shown in the action bar.
     */
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_the_service);

        Intent intent = getIntent();
        if (intent != null){
            title = intent.getStringExtra(MainActivity.TITLE);
        }
        // Must run before the listener is attached below, since carType is only assigned inside
        // initialization.
        initialization();
        String titleHtml = "<font color='#00000' face='sans-serif'><small>" + title + "</small></font>";
        getSupportActionBar().setTitle(Html.fromHtml(titleHtml));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        carType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change of the checked car type empties the shared cart and then refreshes
                // the badge.
                AppData.resetCart();
                changeCartItemNumber();
            }
        });
        // Sets the badge for the cart contents present when the screen opens.
        changeCartItemNumber();
    }

    public void initialization(){
        tvTitle = findViewById(R.id.tv_title);
        ivCheckout = findViewById(R.id.iv_checkout);
        carType = findViewById(R.id.rg_car_type);
        sedan = findViewById(R.id.rb_sedan);
        suv = findViewById(R.id.rb_suv);
    }

    @Override
    public void onClick(View v) {

        // Stays null when neither radio button is checked, and that null is passed on as the
        // CAR_TYPE extra.
        String car_type = null;

        int car_type_id = carType.getCheckedRadioButtonId();
        if (car_type_id == R.id.rb_sedan){
            car_type = AppConstants.CAR_TYPE_SEDAN;
        } else if (car_type_id == R.id.rb_suv){
            car_type = AppConstants.CAR_TYPE_SUV;
        }

        // Final copy for the anonymous dialog listener below, because car_type is reassigned above
        // and so cannot be captured by the listener.
        final String type = car_type;

        // Each category button starts ServiceItemActivity with its own AppConstants name; only
        // SERVICE_NAME differs between these cases.
        switch (v.getId()) {
            case R.id.ib_servicing:
                Intent in = new Intent(FixAndEstimationActivity.this, ServiceItemActivity.class);
                in.putExtra(SERVICE_NAME, AppConstants.SERVICING_NAME);
                in.putExtra(CAR_TYPE, car_type);
                startActivity(in);
                break;
            case R.id.ib_fuel:
                Intent intent = new Intent(FixAndEstimationActivity.this, ServiceItemActivity.class);
                intent.putExtra(SERVICE_NAME, AppConstants.FUEL_SYSTEM_NAME);
                intent.putExtra(CAR_TYPE, car_type);
                startActivity(intent);
                break;
            case R.id.ib_electrical:
                Intent intent1 = new Intent(FixAndEstimationActivity.this, ServiceItemActivity.class);
                intent1.putExtra(SERVICE_NAME, AppConstants.ELECTRICAL_NAME);
                intent1.putExtra(CAR_TYPE, car_type);
                startActivity(intent1);
                break;
            case R.id.ib_ignition:
                Intent intent2 = new Intent(FixAndEstimationActivity.this, ServiceItemActivity.class);
                intent2.putExtra(SERVICE_NAME, AppConstants.IGNITION_NAME);
                intent2.putExtra(CAR_TYPE, car_type);
                startActivity(intent2);
                break;
            case R.id.ib_brake:
                Intent intent3 = new Intent(FixAndEstimationActivity.this, ServiceItemActivity.class);
                intent3.putExtra(SERVICE_NAME, AppConstants.BRAKE_NAME);
                intent3.putExtra(CAR_TYPE, car_type);
                startActivity(intent3);
                break;
            case R.id.ib_engine:
                Intent intent4 = new Intent(FixAndEstimationActivity.this, ServiceItemActivity.class);
                intent4.putExtra(SERVICE_NAME, AppConstants.ENGINE_SYSTEM_NAME);
                intent4.putExtra(CAR_TYPE, car_type);
                startActivity(intent4);
                break;
            case R.id.ib_steering:
                Intent intent5 = new Intent(FixAndEstimationActivity.this, ServiceItemActivity.class);
                intent5.putExtra(SERVICE_NAME, AppConstants.STEERING_NAME);
                intent5.putExtra(CAR_TYPE, car_type);
                startActivity(intent5);
                break;
            case R.id.ib_suspension:
                Intent intent6 = new Intent(FixAndEstimationActivity.this, ServiceItemActivity.class);
                intent6.putExtra(SERVICE_NAME, AppConstants.SUSPENSION_NAME);
                intent6.putExtra(CAR_TYPE, car_type);
                startActivity(intent6);
                break;
            case R.id.ib_ac:
                Intent intent7 = new Intent(FixAndEstimationActivity.this, ServiceItemActivity.class);
                intent7.putExtra(SERVICE_NAME, AppConstants.AC_NAME);
                intent7.putExtra(CAR_TYPE, car_type);
                startActivity(intent7);
                break;
            case R.id.ib_cooling:
                Intent intent8 = new Intent(FixAndEstimationActivity.this, ServiceItemActivity.class);
                intent8.putExtra(SERVICE_NAME, AppConstants.COOLING_NAME);
                intent8.putExtra(CAR_TYPE, car_type);
                startActivity(intent8);
                break;
            case R.id.ib_transmission:
                Intent intent9 = new Intent(FixAndEstimationActivity.this, ServiceItemActivity.class);
                intent9.putExtra(SERVICE_NAME, AppConstants.TRANSMISSION_NAME);
                intent9.putExtra(CAR_TYPE, car_type);
                startActivity(intent9);
                break;
            // Goes straight to checkout without showing the cart dialog.
            case R.id.iv_checkout:
                Intent intent10 = new Intent(FixAndEstimationActivity.this, CheckoutActivity.class);
                intent10.putExtra(CAR_TYPE, car_type);
                startActivity(intent10);
                break;
            // Both ids open the same cart dialog listing AppData.CART through CartListAdapter.
            case R.id.iv_cart:
            case R.id.tv_cart_items:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent in = new Intent(FixAndEstimationActivity.this, CheckoutActivity.class);
                        // Uses the car type captured when the dialog was built.
                        in.putExtra(CAR_TYPE, type);
                        startActivity(in);
                    }
                });
                // A null listener means "Add More" just closes the dialog so the user can keep
                // choosing services.
                dialogBuilder.setNegativeButton("Add More", null);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.cart_list, null);
                dialogBuilder.setView(dialogView);

                ListView cartList = dialogView.findViewById(R.id.lv_cart);
                cartList.setAdapter(new CartListAdapter(this));

                AlertDialog alertDialog = dialogBuilder.create();

                // The dismiss listener runs however the dialog closes (Ok, Add More, or back), so
                // the badge is refreshed after any change made to the cart while the dialog was
                // open.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        changeCartItemNumber();
                    }
                });
                alertDialog.show();
                break;
        }
    }

    /**
     * Stores the current cart size and invalidates the options menu, so onCreateOptionsMenu runs
     * again and writes the new count into the badge.
     */
    public void changeCartItemNumber(){
        num = AppData.CART.size();
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on return from ServiceItemActivity or CheckoutActivity, where the
        // cart may have changed.
        changeCartItemNumber();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        changeCartItemNumber();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs on each menu invalidation; it rebuilds the menu and the custom action view, so the
        // badge text always comes from the latest num.
        getMenuInflater().inflate(R.menu.cart_menu, menu);
        MenuItem item1 = menu.findItem(R.id.action_location);
        MenuItemCompat.setActionView(item1, R.layout.actionbar_item);
        RelativeLayout notifCount = (RelativeLayout)item1.getActionView();
        TextView tv = notifCount.findViewById(R.id.tv_cart_items);
        // Shows the cached count as plain digits, for example 3 entries give "3".
        tv.setText(String.format("%d",num));
        notificationCount1 = (RelativeLayout) MenuItemCompat.getActionView(item1);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
