// Stand-in for com.baidu.mapapi.search.core.PriceInfo (Baidu search SDK, not served): a ticket price.
package com.baidu.mapapi.search.core;

public class PriceInfo {

	private final int ticketType;
	private final double ticketPrice;

	public PriceInfo(int ticketType, double ticketPrice) {
		this.ticketType = ticketType;
		this.ticketPrice = ticketPrice;
	}

	public int getTicketType() {
		return ticketType;
	}

	public double getTicketPrice() {
		return ticketPrice;
	}
}
