/*
 * Collects a buyer's first name, email, amount and product info, and on the pay button asks a
 * server, through ServiceWrapper, for a hash of them with the merchant key and a new transaction
 * id. The request runs asynchronously. A progress bar shows while it is out. Each callback
 * switches to the UI thread to hide the bar, then either prints the transaction id with the
 * returned hash or shows the error as a toast.
 */
package com.dalladex.amazone_india;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentGateway extends AppCompatActivity {
    Button paybtn;
    EditText pgfirstname, pgemail, pgamount, pgproductinfo;
    TextView answer;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_gateway);
        progressBar = (ProgressBar)findViewById(R.id.pgprogress_bar);

        pgfirstname = (EditText) findViewById(R.id.pgfirstname);
        pgemail = (EditText) findViewById(R.id.pgemail);
        pgamount = (EditText) findViewById(R.id.pgamount);
        pgproductinfo = (EditText) findViewById(R.id.pgproductinfo);
        answer = (TextView) findViewById(R.id.pganswer);
        paybtn = (Button) findViewById(R.id.pgpay_btn);

        paybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay();
            }
        });
    }

    private void pay() {
        final String firstname = pgfirstname.getText().toString().trim();
        final String email = pgemail.getText().toString().trim();
        final String amount = pgamount.getText().toString().trim();
        final String productinfo = pgproductinfo.getText().toString().trim();

        // The values are trimmed first, so a field holding only spaces counts as empty; then a
        // toast is shown and no request is made, and the bar is left as it was.
        if (TextUtils.isEmpty(firstname) || TextUtils.isEmpty(email) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(productinfo)) {
            Toast.makeText(this, "Enter all informations", Toast.LENGTH_SHORT).show();
            return;
        }
        // The id is the current time in milliseconds as digits; it is final so the callback can
        // show the same id next to the hash.
        final String txnid = String.valueOf(System.currentTimeMillis());
        progressBar.setVisibility(View.VISIBLE);

        // The arguments go in the order key, txnid, amount, productinfo, firstname, email;
        // PaymentTest joins them with bars in that order to check the hash.
        Call<String> call = new ServiceWrapper(null).newHashCall(Constant.MERCHANT_KEY, txnid, amount, productinfo, firstname, email);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                // Retrofit answers on the main thread on Android only; on another host it answers on its own thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        // Retrofit counts only 2xx replies as successful; any other reply hides
                        // the bar and toasts the HTTP status message, leaving the answer text
                        // unchanged.
                        if (response.isSuccessful()) {
                            // Two lines, "Transaction id: <txnid>" then "Hash: <body>";
                            // PaymentTest splits on the newline to read the id back.
                            answer.setText("Transaction id: " + txnid + "\nHash: " + response.body());
                        } else {
                            Toast.makeText(PaymentGateway.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, final Throwable t) {
                // Reached when no reply arrives at all, such as a refused connection; the
                // throwable's message is toasted and the answer stays empty.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(PaymentGateway.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
