package org.bukkit.command;

// Stand-in for the Bukkit server: what a command runs when it is typed.
public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
