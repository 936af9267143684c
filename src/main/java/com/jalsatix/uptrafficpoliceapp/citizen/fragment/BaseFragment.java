/*
 * Gives fragments two helpers: one wraps a content layout inside a shared parallax shell, and one
 * starts location tracking that reports back through an IFoundGPS callback.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.content.Context;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.interfaces.IFoundGPS;
import com.jalsatix.uptrafficpoliceapp.locationtracker.LocationTracker;
import com.jalsatix.uptrafficpoliceapp.locationtracker.TrackerSettings;

public class BaseFragment extends Fragment {


    /**
     * Interval in milliseconds, 3 seconds, used as the time between location updates.
     */
    public static final long ALARAM_THREE_SEC = 3000;


    /**
     * Inflates the layout_parallex shell against container without attaching it. It then inflates
     * contentLayout with no parent, appends it to linear_mainlayout and returns the shell for
     * onCreateView.
     */
    protected View getSupportFragmentView(int contentLayout, LayoutInflater inflater, ViewGroup container) {
        LayoutInflater _inFlater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.layout_parallex, container, false);
        LinearLayout linear_mainlayout = (LinearLayout) view.findViewById(R.id.linear_mainlayout);
        linear_mainlayout.addView(_inFlater.inflate(contentLayout, null));
        return view;
    }

    /**
     * Starts a LocationTracker on the GPS, network and passive providers, with updates at most
     * every 3 seconds and 10 metres. A found location goes to IGPSAvailable, while a timeout or an
     * exception during setup goes to ILocationError. The tracker is not kept in a field.
     */
    public void checkLocation(final Context context, final IFoundGPS callback) {
        try {
            new LocationTracker(context, (new TrackerSettings()
                    .setUseGPS(true)
                    .setUseNetwork(true)
                    .setUsePassive(true).setTimeBetweenUpdates(ALARAM_THREE_SEC)
                    .setMetersBetweenUpdates(10))) {

                @Override
                public void onLocationFound(Location location) {
                    System.out.println("I am in found location");
                    callback.IGPSAvailable(location);
                }

                @Override
                public void onTimeout() {
                    callback.ILocationError();
                }

            };

        } catch (Exception _e) {
            _e.printStackTrace();
            callback.ILocationError();
        }

    }

}
