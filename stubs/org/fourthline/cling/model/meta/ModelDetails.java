// Stand-in for Cling (UPnP library, not on Maven Central): a device's model.
package org.fourthline.cling.model.meta;

import java.net.URI;

public class ModelDetails {
	private final String modelName;
	private final String modelDescription;
	private final URI modelURI;

	public ModelDetails(String modelName, String modelDescription, URI modelURI) {
		this.modelName = modelName;
		this.modelDescription = modelDescription;
		this.modelURI = modelURI;
	}

	public String getModelName() {
		return modelName;
	}

	public String getModelDescription() {
		return modelDescription;
	}

	public URI getModelURI() {
		return modelURI;
	}
}
