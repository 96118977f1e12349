package com.ldf.tele7.telecommande.samsung;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Builds the key-code sender for a Samsung set at an address. Both series take the key codes on
 * the set's remote port (55000); the C and D series prefix each code with a marker byte, the B
 * series sends the bare code.
 */
public final class SenderFactory {

	public enum TYPE { CDSERIES, BSERIES }

	static final int PORT = 55000;
	private static final int TIMEOUT_MS = 3000;

	private SenderFactory() {
	}

	public static KeyCodeSender createKeyCodeSender(Context context, TYPE type, String host) {
		return host == null ? null : new SocketSender(type, host, PORT);
	}

	static final class SocketSender implements KeyCodeSender {
		private final TYPE type;
		private final String host;
		private final int port;
		private Socket socket;
		private DataOutputStream out;

		SocketSender(TYPE type, String host, int port) {
			this.type = type;
			this.host = host;
			this.port = port;
		}

		@Override
		public synchronized void initialize() throws IOException {
			uninitialize();
			Socket s = new Socket();
			s.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
			socket = s;
			out = new DataOutputStream(s.getOutputStream());
		}

		@Override
		public synchronized void uninitialize() {
			try {
				if (socket != null) socket.close();
			} catch (IOException ignored) {
			}
			socket = null;
			out = null;
		}

		@Override
		public synchronized boolean isInitialized() {
			return socket != null && socket.isConnected() && !socket.isClosed();
		}

		@Override
		public synchronized void sendCode(int... keyCodes) throws IOException {
			if (!isInitialized()) throw new IOException("not connected to " + host);
			for (int code : keyCodes) {
				if (type == TYPE.CDSERIES) out.writeByte(0);
				out.writeInt(code);
			}
			out.flush();
		}
	}
}
