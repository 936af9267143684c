/*
 * Callback that delivers one boolean result to the implementer's IDevBooleanJitin.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

public interface IDevBooleanResponse {
  void IDevBooleanJitin(boolean response);
}
