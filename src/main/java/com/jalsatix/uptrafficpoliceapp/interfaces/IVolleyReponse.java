/*
 * Callback pair: ResponseOk receives a String, and ErrorBlock takes no arguments.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

public interface IVolleyReponse {
  void ResponseOk(String response);
  void ErrorBlock();
}
