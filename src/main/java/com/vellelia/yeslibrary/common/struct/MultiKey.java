/*
 * Holds a composite key as an ordered list of MultiKeyNode parts that works both as a hash key,
 * through equals and hashCode, and as a sort key, through compare, compareTo and newComparator.
 * Equality checks node pairs in order. Ordering casts both values by the first key's node data
 * type and falls back to key length. clone copies every node, while the list constructor and
 * shallowClone share node objects with their source.
 */
package com.vellelia.yeslibrary.common.struct;

import com.vellelia.yeslibrary.common.def.JavaDataType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

/**
 * Ordered list of key parts compared part by part; userObject is extra data carried with the key.
 */
public class MultiKey implements Comparable<MultiKey>{
	/**
	 * The list constructor stores the caller's list itself, so later changes to that list also
	 * change this key.
	 */
	private ArrayList<MultiKeyNode> values = null;
	
	/**
	 * Ignored by equals, hashCode and compare, so keys that differ only in userObject still match
	 * and sort together.
	 */
	private Object userObject = null;
	
	/**
	 * No copy is made; a null list makes later calls such as getValueCount throw
	 * NullPointerException.
	 */
	public MultiKey(ArrayList<MultiKeyNode> values){
		this.values = values;
	}
	
	public MultiKey(){
		values = new ArrayList<MultiKeyNode>();
	}
	
	public void addValue(MultiKeyNode value){
		values.add(value);
	}
	
	public void addAll(List<MultiKeyNode> list){
		values.addAll(list);
	}
	
	public int getValueCount(){
		return values.size();
	}
	
	public MultiKeyNode getValue(int index){
		return values.get(index);
	}
	
	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	public Object getUserObject() {
		return userObject;
	}
	
	@Override
	public MultiKey clone() {
		// Each node is copied through its own clone, so edits to the new key's nodes do not reach
		// this key. userObject stays null in the copy.
		MultiKey newObject = new MultiKey();
		Iterator<MultiKeyNode> it = values.iterator();
		MultiKeyNode node = null;
		while(it.hasNext()) {
			node = it.next();
			newObject.addValue(node.clone());
		}
		return newObject;
	}
	
	/**
	 * New list holding the same node objects; userObject is not copied.
	 */
	public MultiKey shallowClone() {
		MultiKey newObject = new MultiKey();
		newObject.addAll(values);
		return newObject;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		MultiKey other = (MultiKey)obj;
		// Checking lengths first lets the loop index other without going out of range.
		if (values.size() != other.getValueCount()) return false;		
		for (int i=0;i<values.size();i++){
			MultiKeyNode node_A = values.get(i);
			MultiKeyNode node_B = other.getValue(i);
			if (node_A.equals(node_B) == false) return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// ArrayList.hashCode combines each node's hashCode, so equal keys hash alike as long as
		// MultiKeyNode keeps its equals and hashCode consistent.
		result = prime * result + values.hashCode();
		return result;
	}

	/**
	 * Compares parts in order and returns the first non-zero result, so the earliest differing
	 * part decides. A null value sorts before any non-null one; two nulls count as equal.
	 */
	public int compare(MultiKey other){
		int count = Math.min(this.getValueCount(), other.getValueCount());
		int temp_result = 0;
		// The length comparison is the fallback when every shared part is equal, so the shorter
		// key sorts first; for example, (1,"a") against (1,"a",5) returns -1.
		int result = Integer.compare(this.getValueCount(), other.getValueCount());
		for (int i=0; i<count; i++){
			MultiKeyNode node1 = this.getValue(i);
			MultiKeyNode node2 = other.getValue(i);
			Object value1 = node1.getValue();
			Object value2 = node2.getValue();
			
			if (value1 == null && value2 != null){ return -1; }
			if (value1 != null && value2 == null){ return 1; }
			if (value1 == null && value2 == null){ continue; }
			
			// This key's node type picks the cast: 1 Integer, 2 String, 3 Date, 4 BigDecimal, 7
			// Long. Any other type leaves temp_result at 0, so that part counts as equal.
			switch (node1.getDataType()){
			// Both values are cast by node1's type, so if node2 holds a different class at this
			// position the cast throws ClassCastException.
			case JavaDataType.USER_INT:{
				temp_result = ((Integer)value1).compareTo((Integer)value2);
				break;
			}
			case JavaDataType.USER_STRING:{
				temp_result = ((String)value1).compareTo((String)value2);
				break;
			}
			case JavaDataType.USER_DATETIME:{
				temp_result = ((Date)value1).compareTo((Date)value2);
				break;
			}
			case JavaDataType.USER_NUMERIC:{
				temp_result = ((BigDecimal)value1).compareTo((BigDecimal)value2);
				break;
			}
			case JavaDataType.USER_LONG:{
				temp_result = ((Long)value1).compareTo((Long)value2);
				break;
			}
			}			
			// A nonzero part result overrides the length fallback. For example, (2,"z") against
			// (3) starts with result 1 from the lengths, then the first part gives -1, which is
			// returned.
			if (temp_result != 0)
			{ 
				result = temp_result; 
				break; 
			}
		}
		return result;
	}
	
	/**
	 * Comparator for sorting that delegates to compare.
	 */
	public static Comparator<MultiKey> newComparator(){
		return new Comparator<MultiKey>() {
			@Override
			public int compare(MultiKey arg0, MultiKey arg1) {
				return arg0.compare(arg1);
			}

			@Override
			public Comparator<MultiKey> reversed() {
				return null;
			}

			@Override
			public Comparator<MultiKey> thenComparing(Comparator<? super MultiKey> other) {
				return null;
			}

			@Override
			public <U> Comparator<MultiKey> thenComparing(Function<? super MultiKey, ? extends U> keyExtractor, Comparator<? super U> keyComparator) {
				return null;
			}

			@Override
			public <U extends Comparable<? super U>> Comparator<MultiKey> thenComparing(Function<? super MultiKey, ? extends U> keyExtractor) {
				return null;
			}

			@Override
			public Comparator<MultiKey> thenComparingInt(ToIntFunction<? super MultiKey> keyExtractor) {
				return null;
			}

			@Override
			public Comparator<MultiKey> thenComparingLong(ToLongFunction<? super MultiKey> keyExtractor) {
				return null;
			}

			@Override
			public Comparator<MultiKey> thenComparingDouble(ToDoubleFunction<? super MultiKey> keyExtractor) {
				return null;
			}};
	}

	@Override
	public int compareTo(MultiKey o) {
		// The natural ordering is the same as compare, so sorted collections follow the
		// part-by-part order, then length.
		return this.compare(o);
	}
}
