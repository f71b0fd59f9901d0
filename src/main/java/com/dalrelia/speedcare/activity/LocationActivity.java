/*
 * Shows the served locations, each with its charge, as a plain one-line list under a small
 * HTML-styled title. The action bar's up arrow and the back key both finish the screen. It keeps
 * no state of its own and reads the entries straight from AppConstants.LOCATION when it is
 * created.
 */
package com.dalrelia.speedcare.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalrelia.speedcare.R;
import com.dalrelia.speedcare.utility.AppConstants;

/**
 * Lists the locations served, each with its location charge.
 */
public class LocationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        // Turns on the action bar's up arrow; a tap on it arrives in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String titleHtml = "<font color='#00000' face='sans-serif'><small>Our Locations</small></font>";
        getSupportActionBar().setTitle(Html.fromHtml(titleHtml));

        ListView locationList = findViewById(R.id.lv_location);
        // The list shows the AppConstants.LOCATION strings as they stand, so each entry already
        // carries its charge text; MainActivityTest expects seven entries, with
        // "Gulshan-Banani(1000 BDT)" at index 1.
        locationList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, AppConstants.LOCATION));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // NavigationTest checks that back leaves this screen finishing.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up closes this screen and returns to whichever screen opened it, rather than
            // starting a new parent activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
