/*
 * Checks that `CommonClass.useLINQ` filters the shared DataHolder list by info type. Three models
 * are added, two alerts and one advisory. The result must hold the two alert objects themselves,
 * in the order they were added, while the shared list keeps all three.
 */
package com.jalsatix.uptrafficpoliceapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.TrafficInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonClassTest {

    /**
     * Appends the model to the singleton's list and returns it, for the identity checks.
     */
    private TrafficInfoModel add(String infoType, String title) {
        TrafficInfoModel model = new TrafficInfoModel();
        model.setInfoType(infoType);
        model.setTitle(title);
        DataHolder.getInstance().setAllListList(model);
        return model;
    }

    @Test
    public void useLINQKeepsOnlyTheTrafficInfoOfTheGivenType() {
        Context context = RuntimeEnvironment.getApplication();
        String alert = context.getString(R.string.traffic_infoalert);
        String advisory = context.getString(R.string.traffic_infoadvisory);
        // The singleton's list can still hold entries from earlier tests in the same run, so it is
        // emptied first.
        DataHolder.getInstance().getAllList().clear();
        TrafficInfoModel first = add(alert, "Road closed");
        add(advisory, "Diversion");
        TrafficInfoModel second = add(alert, "Accident");

        List<TrafficInfoModel> alerts = new CommonClass(context).useLINQ(alert);

        assertEquals(2, alerts.size());
        assertSame(first, alerts.get(0));
        assertSame(second, alerts.get(1));
        // Filtering must not remove entries from the source list.
        assertEquals(3, DataHolder.getInstance().getAllList().size());
    }
}
