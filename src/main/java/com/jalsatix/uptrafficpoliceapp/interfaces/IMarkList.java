/*
 * Callback that hands a TrafficLocationType to the implementer's ITypeMenuList.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

import com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType;

public interface IMarkList {
  void ITypeMenuList(TrafficLocationType trafficLocationType);
}
