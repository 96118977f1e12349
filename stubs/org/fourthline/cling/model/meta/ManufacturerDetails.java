// Stand-in for Cling (UPnP library, not on Maven Central): a device's maker.
package org.fourthline.cling.model.meta;

public class ManufacturerDetails {
	private final String manufacturer;

	public ManufacturerDetails(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getManufacturer() {
		return manufacturer;
	}
}
