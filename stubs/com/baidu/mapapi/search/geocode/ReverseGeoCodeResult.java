// Stand-in for com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (Baidu search SDK, not served).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

	public static class AddressComponent {
		public String province;
		public String city;
		public String district;
		public String street;
		public String streetNumber;
	}

	/**
	 * No getter reads this field in the stub, though the SDK result offers getLocation.
	 */
	private LatLng location;
	private String address;
	private List<PoiInfo> poiList;
	private AddressComponent addressDetail;

	ReverseGeoCodeResult(ERRORNO error) {
		super(error);
	}

	ReverseGeoCodeResult(LatLng location, String address, List<PoiInfo> poiList, AddressComponent addressDetail) {
		this.location = location;
		this.address = address;
		this.poiList = poiList;
		this.addressDetail = addressDetail;
	}

	public String getAddress() {
		return address;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}
}
