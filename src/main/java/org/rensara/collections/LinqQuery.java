package org.rensara.collections;

import java.util.ArrayList;

/**
 * A query over an Iterable. Each where is applied at once and gives a new query over the items it
 * kept, in their order.
 */
public class LinqQuery<T> {
	private final Iterable<T> source;
	
	/**
	 * Package-private: a query starts from Queries.query.
	 */
	LinqQuery(Iterable<T> source){
		this.source = source;
	}
	
	/**
	 * An exception from the condition is passed on.
	 */
	public LinqQuery<T> where(Predicate<T> condition) throws Exception {
		ArrayList<T> kept = new ArrayList<T>();
		// The kept items are copied now, so later changes to the source do not reach this result.
		for(T item : source){
			if(condition.evaluate(item)){
				kept.add(item);
			}
		}
		return new LinqQuery<T>(kept);
	}
	
	/**
	 * A new list of the query's items.
	 */
	public ArrayList<T> toArrayList(){
		// Reads the source now. For a query without a where, that is the source's current
		// contents.
		ArrayList<T> list = new ArrayList<T>();
		for(T item : source){
			list.add(item);
		}
		return list;
	}

}
