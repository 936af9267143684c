/*
 * Holds a single package-private String, EmergencyNo, that has no accessors and starts null.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class CommonIssueModel {
  String EmergencyNo;
  
}
