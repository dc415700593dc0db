/*
 * Lists the workflow action kinds, with UNKNOWN for any type string WorkflowAction does not
 * recognize.
 */
package com.norlelix.model.datatypes;

public enum WorkflowActionType {
	INPUT_ORDER_ATTRIBUTE             ,
	
	UNKNOWN
}
