/*
 * Callback passing a String plus an int request code, so one listener can tell calls apart.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

public interface IDevStringResponse {
  void IDevStringJitin(String response, int requestCode);
}
