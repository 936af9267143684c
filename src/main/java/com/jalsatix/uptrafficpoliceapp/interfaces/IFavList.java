/*
 * Callback that hands one ExpandwithHeader item to the implementer's IFavourite.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

import com.jalsatix.uptrafficpoliceapp.citizenmodel.ExpandwithHeader;

public interface IFavList {
  void IFavourite(ExpandwithHeader favouriteModel);
}
