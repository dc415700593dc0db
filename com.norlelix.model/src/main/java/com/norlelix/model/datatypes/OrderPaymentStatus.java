package com.norlelix.model.datatypes;

import java.util.HashMap;
import java.util.Map;

public class OrderPaymentStatus
{
	/**
	 * Maps one-letter status codes to readable words. The map is shared by all instances.
	 */
	private static final Map<String, String> statusMap = new HashMap<String, String>();

	private String status;

	public OrderPaymentStatus(String status)
	{
		this.status = status;

		if (statusMap.size() == 0)
		{
			initStatusMap();
		}
	}

	private static void initStatusMap()
	{
		synchronized (statusMap)
		{
			statusMap.put("P", "pending");
			statusMap.put("A", "accepted");
			statusMap.put("R", "rejected");
			statusMap.put("F", "refunded");
		}
	}

	public String getRoughStatus()
	{
		return status;
	}

	public String getStatus()
	{
		// Codes not in the map come back unchanged, e.g. "X" stays "X". Read under the lock the map
		// is filled under, so a map still being filled is not read.
		synchronized (statusMap)
		{
			return statusMap.get(status) != null ? statusMap.get(status) : status;
		}
	}

}
