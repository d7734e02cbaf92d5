/*
 * Drives PaymentGateway under Robolectric against a live hash server or an address where nothing
 * listens. The server address goes in the amazone_india.base_url system property, which pay sets
 * before building the activity and forgetServer clears after each test. One test starts a server
 * in a separate Java process and compares the shown hash with a SHA-512 it computes itself. The
 * others check that an empty field sends nothing and that a failed connection ends in a toast.
 */
package com.dalladex.amazone_india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class PaymentTest extends AppTest {

    @After
    public void forgetServer() {
        System.clearProperty("amazone_india.base_url");
    }

    /**
     * setup() takes the activity through create, start and resume, so the click listener is in
     * place before the fields are filled and the button is clicked.
     */
    private static PaymentGateway pay(String baseUrl, String firstname, String email, String amount, String productinfo) {
        System.setProperty("amazone_india.base_url", baseUrl);
        PaymentGateway gateway = Robolectric.buildActivity(PaymentGateway.class).setup().get();
        ((EditText) gateway.findViewById(R.id.pgfirstname)).setText(firstname);
        ((EditText) gateway.findViewById(R.id.pgemail)).setText(email);
        ((EditText) gateway.findViewById(R.id.pgamount)).setText(amount);
        ((EditText) gateway.findViewById(R.id.pgproductinfo)).setText(productinfo);
        gateway.findViewById(R.id.pgpay_btn).performClick();
        return gateway;
    }

    @Test
    public void payShowsTheServersHashOfTheSixPartsWithTheTransactionId() throws Exception {
        // The server script gets the arguments 0 and s4lt, and its output and errors share one
        // stream, so the first line read is its start message.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/HashServer.java", "0", "s4lt").redirectErrorStream(true).start();
        try {
            // The base URL is taken from that line starting at "http", so any text the server
            // prints before the address is ignored.
            String started = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            final TextView answer = (TextView) pay(started.substring(started.indexOf("http")), "Asha", "asha@example.com", "10.00", "Calc")
                    .findViewById(R.id.pganswer);
            // waitFor keeps running the main looper until the callback has written the answer.
            waitFor(() -> answer.getText().length() > 0);

            String txnid = answer.getText().toString().split("\n")[0].replace("Transaction id: ", "");
            // The expected hash input is the key, txnid, amount, product info, name and email
            // joined by bars, then a run of empty fields, then the salt s4lt.
            String parts = Constant.MERCHANT_KEY + "|" + txnid + "|10.00|Calc|Asha|asha@example.com|||||||||||s4lt";
            byte[] hash = MessageDigest.getInstance("SHA-512").digest(parts.getBytes(StandardCharsets.UTF_8));
            // %0128x pads the digest's hex form to 128 digits, which keeps leading zeros that
            // BigInteger would drop, since SHA-512 gives 64 bytes.
            assertEquals("Transaction id: " + txnid + "\nHash: " + String.format("%0128x", new BigInteger(1, hash)),
                    answer.getText().toString());
        } finally {
            // Done in finally, so the server process stops even when an assertion fails.
            server.destroy();
        }
    }

    @Test
    public void payWithAnEmptyFieldCallsNothing() {
        // Port 1 on loopback is never contacted here, because the empty email stops pay before any
        // call is made.
        PaymentGateway gateway = pay("http://127.0.0.1:1/", "Asha", "", "10.00", "Calc");
        assertEquals("Enter all informations", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, gateway.findViewById(R.id.pgprogress_bar).getVisibility());
    }

    @Test
    public void failedCallShowsItsMessage() throws Exception {
        PaymentGateway gateway = pay("http://127.0.0.1:1/", "Asha", "asha@example.com", "10.00", "Calc");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1:1"));
        assertEquals(View.INVISIBLE, gateway.findViewById(R.id.pgprogress_bar).getVisibility());
        assertEquals("", ((TextView) gateway.findViewById(R.id.pganswer)).getText().toString());
    }
}
