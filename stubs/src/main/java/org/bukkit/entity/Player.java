package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

// Stand-in for the Bukkit server: a player; an operator holds every permission.
public class Player implements CommandSender {

	private final String name;
	private final PrintStream out;
	private boolean op;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String name) {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}
}
