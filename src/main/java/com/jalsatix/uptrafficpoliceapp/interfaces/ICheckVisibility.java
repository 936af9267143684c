/*
 * Single no-argument callback, OnFragmentVisible, for implementers to act on.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

public interface ICheckVisibility {
  void OnFragmentVisible();
}
