/*
 * Describes a workflow step by a type string and a parameter map. The string is resolved to a
 * WorkflowActionType through a static lookup table that is filled on first construction.
 */
package com.norlelix.model.datatypes;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WorkflowAction extends NamedItem
{
	private static final long serialVersionUID = -3890747495266958866L;

	private String type;
    private Map<String, String> parameters = new HashMap<String, String>();
    
    private static final Map<String, WorkflowActionType> typeMap = new HashMap<String, WorkflowActionType>();
    
    private WorkflowActionType action;

    public WorkflowAction(String type, Map<String, String> parameters)
    {
        // The name joins the two hash codes as text, so hash codes 12 and 34 give "1234". Actions
        // with equal type and parameters therefore share a name and replace each other in a
        // NamedItemSet.
        super(type.hashCode() + String.valueOf(parameters.hashCode()));
        
        initTypeMaps();
        
        this.type = type;
        this.parameters.putAll(parameters);
        
        this.action = recognizeType(type);
    }

    private void initTypeMaps() {
    	if ( typeMap.size() == 0 )  {
    		typeMap.put("input_order_attribute", WorkflowActionType.INPUT_ORDER_ATTRIBUTE);
    	}
	}

	private WorkflowActionType recognizeType(String type) {
    	WorkflowActionType result = typeMap.get(type);
    	
    	// Strings not in the table map to UNKNOWN, so getType never returns null.
    	if (result == null) {
    	    result = WorkflowActionType.UNKNOWN;
    	}
    	
    	return result;
   }

	public String getTypeString() {
        return type;
    }
    
    public String getParameter(String name)
    {
        return parameters.get(name);
    }
    
    public Set<String> getParameterNames()
    {
        return parameters.keySet();
    }

    public WorkflowActionType getType() {
        return action;
    }
}
