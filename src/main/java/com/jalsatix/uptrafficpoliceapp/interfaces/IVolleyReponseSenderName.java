/*
 * Callback pair: ResponseOk gets a String and a sender name, and ErrorBlock takes no arguments.
 */
package com.jalsatix.uptrafficpoliceapp.interfaces;

public interface IVolleyReponseSenderName {
   void ResponseOk(String response, String senderName);
    void ErrorBlock();
}
