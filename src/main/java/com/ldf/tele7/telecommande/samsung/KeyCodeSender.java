package com.ldf.tele7.telecommande.samsung;

import java.io.IOException;

/** A Sender that takes the set's numeric key codes (SamsungMapping.BTN_*). */
public interface KeyCodeSender extends Sender {
	void sendCode(int... keyCodes) throws IOException;
}
