/*
 * Shows the privacy policy screen by inflating activity_privacypolicy and does nothing else.
 */
package com.dalladex.amazone_india;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Privacypolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);


    }

}
