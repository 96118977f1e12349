package com.ldf.tele7.telecommande.samsung;

import java.io.IOException;

/**
 * A connection to a Samsung set that SamsungMapping opens on its own thread and
 * TeleCommandeManager sends keys through.
 */
public interface Sender {
	void initialize() throws IOException;

	void uninitialize();

	boolean isInitialized();
}
