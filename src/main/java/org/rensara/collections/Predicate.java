package org.rensara.collections;

/**
 * A test on one item of a query; it may throw, which ends the query.
 */
public interface Predicate<T> {
	
	/**
	 * A throw stops the where at that item, and no query is returned.
	 */
	boolean evaluate(T item) throws Exception;

}
