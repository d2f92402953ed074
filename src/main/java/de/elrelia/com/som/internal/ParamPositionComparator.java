/*
 * Orders parameter entries by the position of their SomDefinition, found by parameter name, and
 * within one parameter by its sequence number.
 */
package de.elrelia.com.som.internal;

import de.elrelia.com.som.db.model.ParamSequence;
import de.elrelia.com.som.db.model.SomDefinition;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamPositionComparator implements Comparator<ParamSequence> {
	
	/**
	 * Keyed by definition name; a later definition with a duplicate name replaces the earlier one.
	 */
	protected Map<String,SomDefinition> map = new HashMap<>();
	
	public ParamPositionComparator(List<SomDefinition> list) {
		for(SomDefinition somDefinition:list){
			map.put(somDefinition.getName(), somDefinition);
		}
	}

	@Override
	public int compare(ParamSequence o1, ParamSequence o2) {
		String paramName0 = o1.getParam();
		String paramName1 = o2.getParam();
		
		// Entries with equal names compare by getParamSequence; otherwise both names must have a
		// definition in the map.
		if (paramName0.equals(paramName1)){ // compare 
			// by param_sequence
			return o1.getParamSequence().compareTo(o2.getParamSequence());
		}else{ 
			//compare by position
			Short pos0 = map.get(paramName0).getPosition();
			if (pos0==null){
				// A missing position is 999 on both sides, so such entries sort last.
				pos0 = 999;
			}
			Short pos1 =map.get(paramName1).getPosition();
			if (pos1==null){
				pos1 = 999;
			}
			// Example: positions 2 and null compare as 2 and 999, so the first entry sorts
			// earlier.
			return pos0.compareTo(pos1);
		}
	}

}
