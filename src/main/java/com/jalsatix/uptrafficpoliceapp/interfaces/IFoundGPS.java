/*
 * Two-method callback: IGPSAvailable receives an Android Location, while ILocationError carries no
 * data.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

import android.location.Location;

public interface IFoundGPS {
  void IGPSAvailable(Location location);
  void ILocationError();
}
