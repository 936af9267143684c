/*
 * Callback contract: an implementer receives one KeyValueModel through callPhone.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

import com.jalsatix.uptrafficpoliceapp.model.KeyValueModel;

public interface ICallResponse {
  void callPhone(KeyValueModel response);
}
