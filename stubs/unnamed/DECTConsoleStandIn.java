/*
 * Stand-in for the DECT module's maintenance console: a TCP port on this machine (127.0.0.1), the
 * one the device names at Services|DECT|MCService|TCPPort, that prints what the DECT module prints.
 * What the module prints while a script runs is what the stand-ins of the server's DECT programs
 * (Shared Files/wizard.exe and dectbr.exe) append to DECTOAM/console.txt in the server's placed
 * folders; each connection gets what is appended while it is open. DeviceStandIn starts it with
 * the device; when the named port is taken, it takes a free one and the device names that one.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import vmis.base.CONST;

class DECTConsoleStandIn
{
	private static final File OUTPUT = new File(CONST.onThisMachine("D:\\Data Files\\Acme Telecom\\DECTOAM\\console.txt"));

	/** Opens the port that the device's row names (its value) and serves it from a daemon thread. */
	static void start(String[] port_row)
	{
		ServerSocket server;
		try {
			try {
				server = new ServerSocket(Integer.parseInt(port_row[1]), 50, InetAddress.getLoopbackAddress());
			} catch (IOException taken) {
				server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
				port_row[1] = String.valueOf(server.getLocalPort());
			}
		} catch (IOException e) {
			return;
		}
		final ServerSocket listening = server;
		daemon(() -> {
			while (true) {
				try {
					Socket console = listening.accept();
					daemon(() -> serve(console));
				} catch (IOException e) {
					return;
				}
			}
		});
	}

	private static void daemon(Runnable r)
	{
		Thread t = new Thread(r, "DECT console");
		t.setDaemon(true);
		t.start();
	}

	/** Sends what is appended to the module's output until the other side closes. */
	private static void serve(Socket console)
	{
		try (Socket s = console; OutputStream out = s.getOutputStream()) {
			s.setSoTimeout(200);
			out.write("DECT maintenance console\r\n".getBytes());
			long position = OUTPUT.length();
			while (true) {
				try {
					if (-1 == s.getInputStream().read()) return;
				} catch (SocketTimeoutException nothing_read) {
				}
				long length = OUTPUT.length();
				if (length < position) position = 0;
				if (length > position) {
					byte[] bytes = new byte[(int) (length - position)];
					try (RandomAccessFile f = new RandomAccessFile(OUTPUT, "r")) {
						f.seek(position);
						f.readFully(bytes);
					}
					out.write(bytes);
					out.flush();
					position = length;
				}
			}
		} catch (IOException closed) {
		}
	}
}
