/*
 * Lists helpline entries as rows, using each KeyValueModel's key as the name and its value as the
 * number. Tapping a row's call icon hands that entry to the ICallResponse callback, which does the
 * calling. Rows are recycled through the inflater created once in the constructor, and all text
 * uses the regular typeface.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.interfaces.ICallResponse;
import com.jalsatix.uptrafficpoliceapp.model.KeyValueModel;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class HelplineAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<KeyValueModel> list;
    ICallResponse callback;
    Typeface fontRegular;

    public HelplineAdapter(Context context, ICallResponse callback, List<KeyValueModel> list) {
        this.context = context;
        this.list = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callback = callback;
        FontFamily fontFamily = new FontFamily(context);
        fontRegular = fontFamily.getRegular();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public KeyValueModel getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated against the parent with attachToRoot false. The row gets the parent's
            // layout params, while the ListView still attaches it itself.
            view = inflater.inflate(R.layout.helpline_item, viewGroup, false);
        }
        final KeyValueModel model = getItem(i);


        TextView tv_helpname = view.findViewById(R.id.tv_helpname);
        tv_helpname.setText(getItem(i).getKey());
        tv_helpname.setTypeface(fontRegular);

        TextView tv_helpno = view.findViewById(R.id.tv_helpno);
        ImageView iv_callbtn = view.findViewById(R.id.iv_callbtn);
        tv_helpno.setText(getItem(i).getValue());
        tv_helpno.setTypeface(fontRegular);

        tv_helpname.setText(model.getKey());
        tv_helpno.setText(model.getValue());

        // A new listener is set on every bind, replacing the one from the row's earlier position.
        // A recycled row therefore always reports the model it now shows, and the final modelled
        // text above is what stays displayed.
        iv_callbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.callPhone(model);
            }
        });


        return view;
    }
}
