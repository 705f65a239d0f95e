package org.bukkit;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

// Stand-in for the Bukkit server: the server's console.
public final class Bukkit {

	static PrintStream console = System.out;

	public static CommandSender getConsoleSender() {
		return message -> console.println(message);
	}
}
