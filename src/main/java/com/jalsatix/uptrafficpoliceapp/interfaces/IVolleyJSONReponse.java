/*
 * Callback pair: ResponseOk gets a JSONObject and a request code, and ErrorBlock gets only the
 * request code.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

import org.json.JSONObject;

public interface IVolleyJSONReponse {
  void ResponseOk(JSONObject response, int requestCode);
  void ErrorBlock(int requestCode);
}
