/*
 * Shows the store's front screen: a ViewPager whose pages come from PagerAdapter, and an options
 * menu from front_menu. The privacy-policy and terms items each start their own activity, and any
 * other item goes to the base class.
 */
package com.dalladex.amazone_india;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public class Front extends AppCompatActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front);

        viewPager = (ViewPager)findViewById(R.id.viewpager);
        // The adapter gets the support fragment manager, so the pages live there as fragments; the
        // tests find the store at index 0 and the upload page at index 1.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.front_menu, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.privacy_policy:
                startActivity(new Intent(Front.this, Privacypolicy.class));
                return true;
            case R.id.terms_conditions:
                startActivity(new Intent(Front.this, TermsnCondit.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
