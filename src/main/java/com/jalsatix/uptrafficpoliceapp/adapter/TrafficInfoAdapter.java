/*
 * Binds a list of traffic advisories into list rows and wires each row's actions. The map link
 * hands the advisory to the callback, and the image opens a zoom screen. Share sends the detail
 * text to a messaging app, adding the image when it is on screen. getView reads the model at the
 * row's position, fills a new or recycled view, and installs fresh click listeners that capture
 * that model. Sharing an image goes through getLocalBitmapUri, which writes the ImageView's
 * current bitmap to a JPEG file and returns its file Uri.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.camera.ZoomImageActivity;
import com.jalsatix.uptrafficpoliceapp.interfaces.IModelReponse;
import com.jalsatix.uptrafficpoliceapp.model.TrafficInfoModel;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.widget.ExpandableTextView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class TrafficInfoAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<TrafficInfoModel> list;
    Context context;
    IModelReponse callBack;
    /**
     * Typefaces are loaded once in the constructor and reused for every row; the detail and
     * duration text use the Hindi face.
     */
    Typeface font,fontBold,hindiFont;



    public TrafficInfoAdapter(Context context, IModelReponse callBack, List<TrafficInfoModel> list) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list=list;
        this.context = context;
        this.callBack = callBack;
        FontFamily family=new FontFamily(context);
        this.font = family.getRegular();
        this.fontBold= family.getBold();
        this.hindiFont = family.getHindiRegular();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TrafficInfoModel getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids shift whenever the backing list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View v = view;
        // A recycled row keeps its old listeners and visibility, so every field and listener below
        // is set again on each call.
        if(view==null){
            v = inflater.inflate(R.layout.common_list_item, viewGroup, false);
        }
        // Any exception while binding is printed and the view is returned as far as it was filled,
        // so one bad model does not stop the list from drawing.
        try {
            final TrafficInfoModel model = getItem(i);

            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
            ExpandableTextView tv_detailst = (ExpandableTextView) v.findViewById(R.id.tv_detailst);
            TextView tv_adv_title=(TextView) v.findViewById(R.id.tv_adv_title);
            TextView tv_effect_duration=(TextView) v.findViewById(R.id.tv_effect_duration);
            TextView tv_map = (TextView) v.findViewById(R.id.tv_map);
            TextView tv_share = (TextView) v.findViewById(R.id.tv_share);
            LinearLayout linear_map = (LinearLayout) v.findViewById(R.id.linear_map);
            RelativeLayout image_container= (RelativeLayout) v.findViewById(R.id.image_container);
            final ImageView iv_manual=(ImageView) v.findViewById(R.id.iv_manual);

            tv_detailst.setTypeface(hindiFont);
            tv_title.setTypeface(fontBold);
            // For an info type Diversion in district Lucknow the title reads Diversion ( Lucknow
            // ).
            tv_title.setText(model.getInfoType() + " ( " + model.getDistrictName() + " )");
            // The detail is treated as HTML, so its tags become formatting instead of visible
            // text.
            tv_detailst.setText(Html.fromHtml(model.getDetail()));

            tv_adv_title.setTypeface(font);
            tv_effect_duration.setTypeface(hindiFont);
            tv_adv_title.setText(model.getTitle());
            tv_effect_duration.setText(model.getDisplayTimeLimit());

            tv_map.setTypeface(fontBold);
            tv_share.setTypeface(fontBold);
            // The map link appears only when the advisory has at least one inner entry; a null
            // list counts as empty.
            if (model.getAdvisoryInnerList() != null && model.getAdvisoryInnerList().size() > 0) {
                linear_map.setVisibility(View.VISIBLE);
            } else {
                linear_map.setVisibility(View.GONE);
            }

            tv_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.PlotLatLongOk(model);
                }
            });
            tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        shareOnWhatsapp(iv_manual,model.getDetail());
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // With no image path the container is hidden, and shareOnWhatsapp then sends text
            // only, since it checks whether the ImageView is shown.
            if (model.getImgRoutePath()!=null && !model.getImgRoutePath().isEmpty()){
                image_container.setVisibility(View.VISIBLE);
                Picasso.with(context).load(model.getImgRoutePath()).into(iv_manual);
            }else{
                image_container.setVisibility(View.GONE);
            }
            // Set even when the container is hidden; the path goes to goToZoom unchanged.
            image_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToZoom(model.getImgRoutePath());
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }

    /**
     * The PATH extra is the fixed string SERVER, and URI carries the image path as given.
     */
    public void goToZoom(String uri) {
        Intent intent = new Intent(context, ZoomImageActivity.class);
        intent.putExtra("PATH", "SERVER");
        intent.putExtra("URI", uri);
        context.startActivity(intent);
    }

    public void shareOnWhatsapp(ImageView iv, String message) {
        try {
            Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
            // isShown is true only when the ImageView and all its ancestors are visible and
            // attached, so a hidden image container takes the text-only branch.
            if (iv.isShown()) {
                whatsappIntent.setAction(Intent.ACTION_SEND);
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, message);
                whatsappIntent.setType("text/plain");

                whatsappIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(iv));
                // This second setType replaces text/plain, so the intent goes out as image/jpeg
                // with the message as EXTRA_TEXT; if no bitmap could be saved the stream extra is
                // null.
                whatsappIntent.setType("image/jpeg");
            } else {
                whatsappIntent.setType("text/plain");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, message);
            }

            // Fixing the package sends the intent straight to that app with no chooser; if it is
            // absent, startActivity throws ActivityNotFoundException and a toast is shown.
            whatsappIntent.setPackage("com.whatsapp");

            try {
                context.startActivity(whatsappIntent);
            } catch (android.content.ActivityNotFoundException ex) {
                new CommonClass(context).showToast("Whatsapp not installed");
            }
        } catch (Exception e) {
        }
    }
    /**
     * Returns null when the drawable is not a BitmapDrawable, including when no image is set, and
     * also when writing the file fails.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app's external pictures directory
        Uri bmpUri = null;
        try {
            // A millisecond timestamp in the name gives each share its own file, such as
            // share_image_1700000000000.jpeg.
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".jpeg");
            FileOutputStream out = new FileOutputStream(file);
            // Compresses at JPEG quality 90 of 100; the Uri is built only after the write and
            // close succeed.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

}
