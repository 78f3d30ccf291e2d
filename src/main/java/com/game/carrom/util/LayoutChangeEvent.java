/*
 * Event that carries a new size for layout listeners. Neither constructor sets oldSize, so it
 * stays 0.0 unless code in this package sets it.
 */
package com.game.carrom.util;

import java.util.EventObject;

public class LayoutChangeEvent extends EventObject{

	double newSize, oldSize;

	public LayoutChangeEvent(Object source) {
		super(source);
	}
	
	public LayoutChangeEvent(Object source, double newSize) {
		super(source);
		this.newSize = newSize;
	}

	public double getNewSize(){
		return newSize;
	}
	
	public double getOldSize(){
		return oldSize;
	}
}
