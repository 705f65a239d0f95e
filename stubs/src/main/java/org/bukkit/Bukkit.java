package org.bukkit;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

// Stand-in for the Bukkit server: the server's console, which holds every permission.
public final class Bukkit {

	static PrintStream console = System.out;

	public static CommandSender getConsoleSender() {
		return new CommandSender() {

			public void sendMessage(String message) {
				console.println(message);
			}

			public String getName() {
				return "CONSOLE";
			}

			public boolean hasPermission(String name) {
				return true;
			}
		};
	}
}
