package com.jalrolix.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Carries Java objects to one exchange over TCP. It connects on the first send and logs in by
 * writing user and pass; a failed send closes the socket, so the next one connects again.
 */
public class ObjectClientChannel {

	private final String host;
	private final int port;
	private final String user;
	private final String pass;
	private final boolean keepAlive;
	private Socket socket;
	private ObjectOutputStream out;
	private ObjectInputStream in;

	public ObjectClientChannel(String host, int port, String user, String pass,
			boolean keepAlive) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.pass = pass;
		this.keepAlive = keepAlive;
	}

	/**
	 * Writes msg and returns the object read back, one request at a time.
	 */
	public synchronized Object send(Object msg) throws IOException, ClassNotFoundException {
		try {
			if (socket == null) {
				socket = new Socket(host, port);
				socket.setKeepAlive(keepAlive);
				out = new ObjectOutputStream(socket.getOutputStream());
				out.writeObject(user);
				out.writeObject(pass);
				out.flush();
				in = new ObjectInputStream(socket.getInputStream());
			}
			out.writeObject(msg);
			// A message sent again is written anew, not as a reference to its first copy.
			out.reset();
			out.flush();
			return in.readObject();
		} catch (Exception e) {
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException closing) {
			}
			socket = null;
			throw e;
		}
	}
}
