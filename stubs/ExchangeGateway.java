/*
 * A stand-in for the telephone exchange, which can't be had here. It logs a client in and answers
 * CHARGING_QUERYUSERPROFILE and IN_VIEWUSERINFO from a subscribers file.
 * Start: java -cp target/classes stubs/ExchangeGateway.java PORT USER PASS stubs/subscribers.txt
 */
import com.jalrolix.common.ExchMsg;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ExchangeGateway {

	public static void main(String[] args) throws Exception {
		// Each line: MSISDN POST, or MSISDN PRE SERVICECLASSCODE CALLINGFLAG
		Map<String, String[]> subscribers = new HashMap<String, String[]>();
		for (String line : Files.readAllLines(Paths.get(args[3]))) {
			String[] fields = line.trim().split("\\s+");
			subscribers.put(fields[0], fields);
		}
		try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]))) {
			System.out.println("Exchange stand-in listening on port " + args[0]);
			while (true) {
				Socket client = server.accept();
				new Thread(() -> serve(client, args[1], args[2], subscribers)).start();
			}
		}
	}

	/**
	 * Closes the connection on a wrong login, else answers each message until the client leaves.
	 */
	static void serve(Socket client, String user, String pass, Map<String, String[]> subscribers) {
		try (client) {
			ObjectInputStream in = new ObjectInputStream(client.getInputStream());
			if (!user.equals(in.readObject()) || !pass.equals(in.readObject())) {
				return;
			}
			ObjectOutputStream out = new ObjectOutputStream(client.getOutputStream());
			out.flush();
			while (true) {
				ExchMsg msg = (ExchMsg) in.readObject();
				String[] sub = subscribers.get(msg.get("MSISDN"));
				String type = sub == null ? "" : sub[1];
				ExchMsg rsp = new ExchMsg();
				rsp.setCommand(msg.getCommand());
				if ("CHARGING_QUERYUSERPROFILE".equals(msg.getCommand())) {
					rsp.set("RESULT", type.equals("POST") ? "0" : "1");
				} else if ("IN_VIEWUSERINFO".equals(msg.getCommand()) && type.equals("PRE")) {
					rsp.set("SERVICECLASSCODE", sub[2]);
					rsp.set("CALLINGFLAG", sub[3]);
				}
				out.writeObject(rsp);
				out.flush();
			}
		} catch (Exception e) {
			// The client left or sent what isn't a message.
		}
	}
}
