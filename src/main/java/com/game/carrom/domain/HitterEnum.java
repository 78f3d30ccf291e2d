/*
 * Hitter shapes selectable in settings, each tagged with the component it belongs to. getButton
 * returns the constants whose component matches, so HITTER_GUIDE yields both and any other key
 * yields an empty list.
 */
package com.game.carrom.domain;

import com.game.carrom.repo.ComponentType;

import java.util.ArrayList;
import java.util.List;

public enum HitterEnum {
	
	POLYGON(1, ComponentType.HITTER_GUIDE),
	ROUND(2, ComponentType.HITTER_GUIDE);

	public final int id;
	public final ComponentType componentType;
	
    private HitterEnum(final int id, final ComponentType componentType){
    	this.id = id;	
    	this.componentType = componentType;
	}
	
    public List<HitterEnum> getButton(final ComponentType componentType){
    	List<HitterEnum> list  = new ArrayList<HitterEnum>();
    	for(HitterEnum hE : HitterEnum.values()){
    		if(hE.componentType == componentType)
    			list.add(hE);
    	}   		
    	return list;
    }
}
