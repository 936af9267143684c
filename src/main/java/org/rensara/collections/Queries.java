package org.rensara.collections;

/**
 * Starts a query over a collection, e.g.
 * Queries.query(list).where(predicate).toArrayList().
 */
public class Queries {
	
	/**
	 * Not instantiable; only the static query is used.
	 */
	private Queries(){
		
	}
	
	public static <T> LinqQuery<T> query(Iterable<T> source){
		return new LinqQuery<T>(source);
	}

}
