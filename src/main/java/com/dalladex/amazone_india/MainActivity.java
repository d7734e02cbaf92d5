/*
 * Splash screen that goes full screen without a title bar and plays the img_anim animation on the
 * logo image. A background thread opens Front after three seconds. That thread starts before the
 * animation, so the delay runs alongside it.
 */
package com.dalladex.amazone_india;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class MainActivity extends AppCompatActivity {

    ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why these two calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);


        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    sleep(3000);
                    startActivity(new Intent(MainActivity.this,Front.class));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.img_anim);
        // reset and the clearAnimation below make the animation start from its first frame.
        animation.reset();

        imageView = (ImageView)findViewById(R.id.splashiv1);
        imageView.clearAnimation();
        imageView.startAnimation(animation);


    }
}
