/*
 * Callback passing a JSONObject plus an int request code, so one listener can tell calls apart.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

import org.json.JSONObject;

public interface IDevJitinResponse {
  void IDevJitinJson(JSONObject obj, int requestCode);
}
