/*
 * Plays a looping siren sound over an animated siren GIF. The screen offers two buttons: one to
 * stop and leave, and one to stop and open the emergency citizen screen. onCreate loads the GIF
 * from a raw resource and starts the MediaPlayer in a loop. The stop button, the emergency button
 * and Back each stop playback if it is running, and onDestroy releases the player.
 */
package com.jalsatix.uptrafficpoliceapp;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.citizen.CitizenController;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.widget.GifAnimationDrawable;

import java.io.IOException;

public class Emergency extends Activity{
    MediaPlayer mp;
    Typeface font;
    CommonClass commonClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siren_emergency);
        commonClass=new CommonClass(Emergency.this);
        font=new FontFamily(Emergency.this).getRegular();
        GifAnimationDrawable gif = null;
        ImageView img_gif=(ImageView)findViewById(R.id.img_gif);

        try {
            gif = new GifAnimationDrawable(getResources().openRawResource(R.raw.siren));
            // Disabling one-shot makes the animation repeat instead of stopping after one pass.
            gif.setOneShot(false);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        img_gif.setImageDrawable(gif);
        gif.setVisible(true, true);

        TextView btn_stop=(TextView)findViewById(R.id.btn_stop);
        mp=MediaPlayer.create(Emergency.this, R.raw.police_siren);
        // A freshly created player is not playing, so playback starts here and looping is then
        // switched on.
        if(!mp.isPlaying()){
            mp.start();
            mp.setLooping( true );
        }
        btn_stop.setTypeface(font);
        btn_stop.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(mp.isPlaying()){
                    mp.stop();
                }
                Emergency.this.finish();
            }
        });

        TextView btn_emergency=(TextView)findViewById(R.id.btn_emergency);
        btn_emergency.setTypeface(font);
        btn_emergency.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(mp.isPlaying()){
                    mp.stop();
                }
                // Dash position 7 tells CitizenController which screen to show after the siren is
                // stopped.
                DataHolder.getInstance().setDashPosition(7);
                CommonClass.goToNextScreen(Emergency.this,CitizenController.class,true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back stops the sound before the activity finishes, so it does not keep playing during
        // the exit.
        if(mp!=null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The player is released on every way out, including after finish() from the stop button.
        if(mp!=null) {
            mp.release();
        }
        super.onDestroy();
    }
}
