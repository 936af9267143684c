/*
 * Single-method callback passing an untyped Object to the implementer's cancelObject.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

public interface ICancelObject {
  void cancelObject(Object object);
}
