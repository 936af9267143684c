/*
 * Picks typefaces from app assets based on the default locale: Hindi ("hi") gets one pair of
 * assets and any other language gets another. getHindiRegular returns the Hindi regular face
 * whatever the locale. Each call loads the asset again through createFromAsset.
 */
package com.jalsatix.uptrafficpoliceapp.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Locale;

public class FontFamily {

    Context context;



    public FontFamily(Context context){
        this.context = context;
    }


    public Typeface getBold(){
        Typeface font;

        String currentLang = Locale.getDefault().getLanguage();

        // Locale.getDefault reflects CommonClass.setAppLanguage, so fonts change after the
        // language is changed.
        if(currentLang!=null && currentLang.equals("hi")) {
            font = Typeface.createFromAsset(context.getAssets(), "utsaahb.ttf");
        }else {
            font = Typeface.createFromAsset(context.getAssets(), "gotham_bold.TTF");
        }
        return font;
    }

    public Typeface getRegular(){
        Typeface font;

        String currentLang = Locale.getDefault().getLanguage();

        if(currentLang!=null && currentLang.equals("hi")) {
            font = Typeface.createFromAsset(context.getAssets(), "utsaah.ttf");
        }else {
            font = Typeface.createFromAsset(context.getAssets(), "gotham_regular.ttf");
        }
        return font;
    }

    public Typeface getHindiRegular(){

        Typeface font = Typeface.createFromAsset(context.getAssets(), "utsaah.ttf");
        return font;
    }
}
