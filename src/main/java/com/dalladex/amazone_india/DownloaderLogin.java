/*
 * Collects a buyer's name, phone and app title, stores them as a new child of the Firebase
 * "Downloader" node, then moves on to PaymentGateway. The button calls addInfo, which checks the
 * three trimmed fields. Only when all are filled does it write the record, show the progress bar
 * and start a thread that waits three seconds before opening the payment screen.
 */
package com.dalladex.amazone_india;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class DownloaderLogin extends AppCompatActivity {
    Button dlbtn;
    EditText dlname, dlphno, dlapptitle;
    DatabaseReference databaseReference;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloader_login);
        progressBar= (ProgressBar)findViewById(R.id.dlprogress_bar);

        databaseReference = FirebaseDatabase.getInstance().getReference("Downloader");
        dlname = (EditText) findViewById(R.id.dletname);
        dlphno = (EditText) findViewById(R.id.dletphone);
        dlapptitle = (EditText) findViewById(R.id.dlettitle);
        dlbtn = (Button) findViewById(R.id.dllogin_btn);

        dlbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addInfo();
            }
        });
    }

    private void addInfo() {
        // Trimming before the check means input made only of spaces counts as empty.
        final String dlnameapp = dlname.getText().toString().trim();
        final String dlphnoapp = dlphno.getText().toString().trim();
        final String dlapptitleapp = dlapptitle.getText().toString().trim();

        if (!TextUtils.isEmpty(dlnameapp) && !TextUtils.isEmpty(dlphnoapp) && !TextUtils.isEmpty(dlapptitleapp)) {

            // push() generates a new unique child key, so repeated submissions add separate
            // records rather than overwriting one.
            String id = databaseReference.push().getKey();
            DownloaderAdapter downloaderAdapter = new DownloaderAdapter(dlnameapp, dlphnoapp, dlapptitleapp);
            databaseReference.child(id).setValue(downloaderAdapter);
            progressBar.setVisibility(View.VISIBLE);
            // The 3000 ms wait is fixed and does not depend on the outcome of the setValue call
            // above.
            Thread thread = new Thread(){
                @Override
                public void run() {
                    try {
                        sleep(3000);
                        startActivity(new Intent(DownloaderLogin.this,PaymentGateway.class));

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();

        }
        else{
            // Reached when any one field is blank; nothing is written and the screen stays open.
            Toast.makeText(this, "Enter all informations", Toast.LENGTH_SHORT).show();

        }
    }

}
