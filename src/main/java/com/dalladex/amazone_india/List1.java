/*
 * Detail screen for one app listing, opened by ListAdapter with the listing's fields as string
 * extras. onCreate wires the buy button to DownloaderLogin and then calls getIncomingIntent, which
 * reads the extras and passes them to setImage. setImage fills the title, description, price, main
 * image, five screenshots and a tappable APK link. If either of the two required extras is
 * missing, the views keep their layout defaults.
 */
package com.dalladex.amazone_india;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class List1 extends AppCompatActivity {
    public TextView titletextview;
    Button  buyapkbtn;
    public TextView clickapkurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list1);

        titletextview = (TextView)findViewById(R.id.titletextview);

        buyapkbtn = (Button)findViewById(R.id.clickbtn1);

        // The buy button opens DownloaderLogin whichever listing is shown; no listing data is
        // passed along.
        buyapkbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(List1.this, DownloaderLogin.class));
            }
        });

        getIncomingIntent();




    }
    private void getIncomingIntent(){
        // Only the main image and title extras are checked; the other eight are read anyway and
        // come back null when the sender omitted them, and those values go straight to setImage.
        if(getIntent().hasExtra("imageViewsingle") && getIntent().hasExtra("textViewname")){
            Log.d("TAG", "getIncomingIntent: found intent extras.");

            // These key strings must match the ones ListAdapter puts; a mismatch makes hasExtra
            // false or the value null.
            String imageSingle =  getIntent().getStringExtra("imageViewsingle");
            String name =  getIntent().getStringExtra("textViewname");
            String descript  = getIntent().getStringExtra("textViewdescript");
            String price  = getIntent().getStringExtra("textViewprice");
            String ss1  = getIntent().getStringExtra("imageViewss1");
            String ss2  = getIntent().getStringExtra("imageViewss2");
            String ss3  = getIntent().getStringExtra("imageViewss3");
            String ss4  = getIntent().getStringExtra("imageViewss4");
            String ss5  = getIntent().getStringExtra("imageViewss5");
            String apk = getIntent().getStringExtra("textViewapk");

            setImage(imageSingle, name,descript,price,ss1,ss2,ss3,ss4,ss5,apk);
        }
    }
    private void setImage(String imagesingle, String name, String descript, String price, String ss1, String ss2, String ss3, String ss4, String ss5, String apk){
        TextView textViewname = (TextView) findViewById(R.id.clicktv);
        textViewname.setText(name);

        ImageView image = (ImageView) findViewById(R.id.clickiv);
        // fit() scales the image to the ImageView's measured size and centerCrop() fills it,
        // cropping whatever overflows.
        Picasso.with(this)
                .load( imagesingle)
                .fit()
                .centerCrop()
                .into(image);


        TextView des = (TextView) findViewById(R.id.clicktv2);
        des.setText(descript);

        TextView pr = (TextView) findViewById(R.id.clicktv4);
        pr.setText(price);

        // The APK URL is both shown as text and used as the target of a tap on that text.
        clickapkurl = (TextView)findViewById(R.id.fetchtextview);

        clickapkurl.setText(apk);
        clickapkurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on the parsed URI hands the link to whichever app handles it, such
                // as a browser for an http address.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apk));
                startActivity(intent);

            }
        });


        // The five screenshots use the same fit-and-crop loading as the main image, one ImageView
        // each, clickiv1 through clickiv5.
        ImageView sss1 = (ImageView) findViewById(R.id.clickiv1);
        Picasso.with(this)
                .load(ss1)
                .fit()
                .centerCrop()
                .into(sss1);

        ImageView sss2 = (ImageView) findViewById(R.id.clickiv2);
        Picasso.with(this)
                .load(ss2)
                .fit()
                .centerCrop()
                .into(sss2);

        ImageView sss3 = (ImageView) findViewById(R.id.clickiv3);
        Picasso.with(this)
                .load(ss3)
                .fit()
                .centerCrop()
                .into(sss3);
        ImageView sss4 = (ImageView) findViewById(R.id.clickiv4);
        Picasso.with(this)
                .load(ss4)
                .fit()
                .centerCrop()
                .into(sss4);
        ImageView sss5 = (ImageView) findViewById(R.id.clickiv5);
        Picasso.with(this)
                .load(ss5)
                .fit()
                .centerCrop()
                .into(sss5);


    }
}
