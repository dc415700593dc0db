package com.norlelix.model.datatypes;

/**
 * One entry of a POS order's workflow log, as IPOSOrderCore returns it.
 */
public class POSWorkflowLog {
}
