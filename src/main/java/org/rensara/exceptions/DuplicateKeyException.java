/*
 * Checked exception for a duplicate key, so callers must catch or declare it.
 */
package org.rensara.exceptions;

public class DuplicateKeyException extends Exception  {
	private static final long serialVersionUID = 8181608344059931619L;
	
	/**
	 * Leaves the detail message null.
	 */
	public DuplicateKeyException(){
		
	}
	
	public DuplicateKeyException(String excepMessage){
		super(excepMessage);
	}

}
