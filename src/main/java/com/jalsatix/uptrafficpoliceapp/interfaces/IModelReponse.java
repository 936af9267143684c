/*
 * Callback that hands a TrafficInfoModel to the implementer's PlotLatLongOk.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

import com.jalsatix.uptrafficpoliceapp.model.TrafficInfoModel;

public interface IModelReponse {
  void PlotLatLongOk(TrafficInfoModel dataModel);
}
