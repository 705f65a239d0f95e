/*
 * Bukkit plugin that answers ten chat commands with text taken from its config file. On enable it
 * prints a banner to the console, merges bundled defaults into the config and registers itself as
 * the executor of every command; onDisable prints a matching banner. onCommand branches on the
 * registered command name: serverinfo prints ten configured lines with the sender's name filled
 * in, or handles the developer and reload subcommands, while each of the other nine checks its own
 * permission and sends one configured message behind its own prefix. Config values are read on
 * each call, so a reload takes effect on the next command.
 */
package de.GarnoTix.ServerInfoPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One instance acts both as the plugin and as the shared command executor for all ten commands, so
 * all routing happens inside onCommand.
 */
public class Main extends JavaPlugin {

	/**
	 * Prefixes use section-sign color codes directly, so they need no translation. Each one ends
	 * in a color code that sets the color of the text appended after it.
	 */
	private static String prefix = "§6[§4ServerInfo§6]§a ";
	private static String prefixWebsite = "§6[§bWebsite§6]§a ";
	private static String prefixFacebook = "§6[§bFacebook§6]§a ";
	private static String prefixYouTube = "§6[§bYouTube§6]§a ";
	private static String prefixAskFM = "§6[§bAskFM§6]§a ";
	private static String prefixTeamspeak = "§6[§bTeamSpeak§6]§a ";
	private static String prefixSkype = "§6[§bSkype§6]§a ";
	private static String prefixTwitter = "§6[§bTwitter§6]§a ";
	private static String prefixForum = "§6[§bForum§6]§a ";
	private static String prefixVote = "§6[§bVote§6]§a ";

	/**
	 * Console output only; the plugin has nothing to save or release on shutdown.
	 */
	public void onDisable() {
		Bukkit.getConsoleSender()
				.sendMessage(ChatColor.DARK_RED + "---------------------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage(prefix + "Plugin §4disablet");
		Bukkit.getConsoleSender().sendMessage(prefix + "Plugin by ExampleAuthor");
		Bukkit.getConsoleSender().sendMessage(prefix + "Plugin version " + getDescription().getVersion());
		Bukkit.getConsoleSender()
				.sendMessage(ChatColor.DARK_RED + "---------------------------------------------------------------");
	}

	/**
	 * Called by Bukkit once the plugin has loaded. The version shown comes from the plugin
	 * descriptor, not from this class.
	 */
	public void onEnable() {
		Bukkit.getConsoleSender()
				.sendMessage(ChatColor.DARK_RED + "---------------------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage(prefix + "Plugin §aenablet");
		Bukkit.getConsoleSender().sendMessage(prefix + "Plugin by ExampleAuthor");
		Bukkit.getConsoleSender().sendMessage(prefix + "Plugin version " + getDescription().getVersion());
		Bukkit.getConsoleSender()
				.sendMessage(ChatColor.DARK_RED + "---------------------------------------------------------------");
		// Runs before any executor is set, so the config file already exists with all default keys
		// by the time a command can arrive.
		loadConfig();
		// getCommand finds only names declared in the plugin descriptor, so each of these ten
		// names must be declared there as well.
		getCommand("serverinfo").setExecutor(this);
		getCommand("Website").setExecutor(this);
		getCommand("Facebook").setExecutor(this);
		getCommand("YouTube").setExecutor(this);
		getCommand("AskFM").setExecutor(this);
		getCommand("Teamspeak").setExecutor(this);
		getCommand("Skype").setExecutor(this);
		getCommand("Twitter").setExecutor(this);
		getCommand("Forum").setExecutor(this);
		getCommand("Vote").setExecutor(this);
	}

	/**
	 * Always returns true, so Bukkit never falls back to printing the command's usage text, even
	 * for unknown or extra arguments.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Matching uses cmd.getName(), the registered name, rather than label, so aliases typed by
		// players land in the same branch.
		if (cmd.getName().equalsIgnoreCase("serverinfo")) {
			// Plain /serverinfo has no permission check; any sender, console included, gets the
			// ten lines.
			if (args.length == 0) {

				// Each key from line1 to line10 must resolve to a string, because replace is
				// called on every result below.
				String line1 = this.getConfig().getString("ServerInfoPlugin.line1");
				String line2 = this.getConfig().getString("ServerInfoPlugin.line2");
				String line3 = this.getConfig().getString("ServerInfoPlugin.line3");
				String line4 = this.getConfig().getString("ServerInfoPlugin.line4");
				String line5 = this.getConfig().getString("ServerInfoPlugin.line5");
				String line6 = this.getConfig().getString("ServerInfoPlugin.line6");
				String line7 = this.getConfig().getString("ServerInfoPlugin.line7");
				String line8 = this.getConfig().getString("ServerInfoPlugin.line8");
				String line9 = this.getConfig().getString("ServerInfoPlugin.line9");
				String line10 = this.getConfig().getString("ServerInfoPlugin.line10");

				// Substitution happens before color translation. For example, "&aHi [Player]" sent
				// by Steve becomes "&aHi Steve", which is then shown in color.
				line1 = line1.replace("[Player]", sender.getName());
				line2 = line2.replace("[Player]", sender.getName());
				line3 = line3.replace("[Player]", sender.getName());
				line4 = line4.replace("[Player]", sender.getName());
				line5 = line5.replace("[Player]", sender.getName());
				line6 = line6.replace("[Player]", sender.getName());
				line7 = line7.replace("[Player]", sender.getName());
				line8 = line8.replace("[Player]", sender.getName());
				line9 = line9.replace("[Player]", sender.getName());
				line10 = line10.replace("[Player]", sender.getName());

				sender.sendMessage("§c========================= §bRules §c=========================");
				// translateAlternateColorCodes turns an ampersand followed by a valid color code
				// into the section-sign form, so config authors can write &a instead of the raw
				// symbol.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line1));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line2));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line3));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line4));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line5));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line6));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line7));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line8));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line9));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line10));

			}
			// A separate if rather than else-if, but the two checks cannot both match. Unknown
			// single words and calls with two or more arguments send nothing.
			if (args.length == 1) {
				// Fixed text that needs no permission and reads nothing from the config.
				if (args[0].equalsIgnoreCase("developer")) {
					sender.sendMessage(prefix + "Plugin by ExampleAuthor");
					sender.sendMessage(prefix + "Plugin version " + getDescription().getVersion());
					sender.sendMessage(prefix + "My Bitcoin-Adress: <BITCOIN_ADDRESS>");
					sender.sendMessage(prefix + "");
					sender.sendMessage(prefix + "§bDownload:");
					sender.sendMessage(prefix + "§ahttp://www.spigotmc.org/resources/serverinfoplugin.4214/");
				}
				if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("ServerInfoPlugin.reload")) {
						// The confirmation is read and sent before reloadConfig, so it comes from
						// the config as it stood before the reload.
						String reload = this.getConfig().getString("ServerInfoPlugin.reload");
						sender.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', reload));
						// Drops the in-memory config and reads the file from disk again. Later
						// getConfig calls then see the edited values.
						reloadConfig();
					} else {
						// The same permission key supplies the denial text for reload and for all
						// nine link commands. Only the prefix differs.
						String permission = this.getConfig().getString("ServerInfoPlugin.permission");
						sender.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', permission));
					}
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("Website")) {
			// Each of the nine remaining branches follows this pattern: check
			// ServerInfoPlugin.<Name>, then send either the value under that key or the shared
			// denial message, both behind the branch's own prefix.
			if (sender.hasPermission("ServerInfoPlugin.Website")) {
				// Sent as one chat message, so a single config value gives one line of output.
				String Website = this.getConfig().getString("ServerInfoPlugin.Website");
				sender.sendMessage(prefixWebsite + ChatColor.translateAlternateColorCodes('&', Website));
			} else {
				String permission = this.getConfig().getString("ServerInfoPlugin.permission");
				sender.sendMessage(prefixWebsite + ChatColor.translateAlternateColorCodes('&', permission));
			}
		} else if (cmd.getName().equalsIgnoreCase("Facebook")) {
			if (sender.hasPermission("ServerInfoPlugin.Facebook")) {
				String Facebook = this.getConfig().getString("ServerInfoPlugin.Facebook");
				sender.sendMessage(prefixFacebook + ChatColor.translateAlternateColorCodes('&', Facebook));
			} else {
				String permission = this.getConfig().getString("ServerInfoPlugin.permission");
				sender.sendMessage(prefixFacebook + ChatColor.translateAlternateColorCodes('&', permission));
			}
		} else if (cmd.getName().equalsIgnoreCase("YouTube")) {
			if (sender.hasPermission("ServerInfoPlugin.YouTube")) {
				String YouTube = this.getConfig().getString("ServerInfoPlugin.YouTube");
				sender.sendMessage(prefixYouTube + ChatColor.translateAlternateColorCodes('&', YouTube));
			} else {
				String permission = this.getConfig().getString("ServerInfoPlugin.permission");
				sender.sendMessage(prefixYouTube + ChatColor.translateAlternateColorCodes('&', permission));
			}
		} else if (cmd.getName().equalsIgnoreCase("AskFM")) {
			if (sender.hasPermission("ServerInfoPlugin.AskFM")) {
				String AskFM = this.getConfig().getString("ServerInfoPlugin.AskFM");
				sender.sendMessage(prefixAskFM + ChatColor.translateAlternateColorCodes('&', AskFM));
			} else {
				String permission = this.getConfig().getString("ServerInfoPlugin.permission");
				sender.sendMessage(prefixAskFM + ChatColor.translateAlternateColorCodes('&', permission));
			}
		} else if (cmd.getName().equalsIgnoreCase("Teamspeak")) {
			if (sender.hasPermission("ServerInfoPlugin.Teamspeak")) {
				String Teamspeak = this.getConfig().getString("ServerInfoPlugin.Teamspeak");
				sender.sendMessage(prefixTeamspeak + ChatColor.translateAlternateColorCodes('&', Teamspeak));
			} else {
				String permission = this.getConfig().getString("ServerInfoPlugin.permission");
				sender.sendMessage(prefixTeamspeak + ChatColor.translateAlternateColorCodes('&', permission));
			}
		} else if (cmd.getName().equalsIgnoreCase("Skype")) {
			if (sender.hasPermission("ServerInfoPlugin.Skype")) {
				String Skype = this.getConfig().getString("ServerInfoPlugin.Skype");
				sender.sendMessage(prefixSkype + ChatColor.translateAlternateColorCodes('&', Skype));
			} else {
				String permission = this.getConfig().getString("ServerInfoPlugin.permission");
				sender.sendMessage(prefixSkype + ChatColor.translateAlternateColorCodes('&', permission));
			}
		} else if (cmd.getName().equalsIgnoreCase("Twitter")) {
			if (sender.hasPermission("ServerInfoPlugin.Twitter")) {
				String Twitter = this.getConfig().getString("ServerInfoPlugin.Twitter");
				sender.sendMessage(prefixTwitter + ChatColor.translateAlternateColorCodes('&', Twitter));
			} else {
				String permission = this.getConfig().getString("ServerInfoPlugin.permission");
				sender.sendMessage(prefixTwitter + ChatColor.translateAlternateColorCodes('&', permission));
			}
		} else if (cmd.getName().equalsIgnoreCase("Forum")) {
			if (sender.hasPermission("ServerInfoPlugin.Forum")) {
				String Forum = this.getConfig().getString("ServerInfoPlugin.Forum");
				sender.sendMessage(prefixForum + ChatColor.translateAlternateColorCodes('&', Forum));
			} else {
				String permission = this.getConfig().getString("ServerInfoPlugin.permission");
				sender.sendMessage(prefixForum + ChatColor.translateAlternateColorCodes('&', permission));
			}
		} else if (cmd.getName().equalsIgnoreCase("Vote")) {
			if (sender.hasPermission("ServerInfoPlugin.Vote")) {
				String Vote = this.getConfig().getString("ServerInfoPlugin.Vote");
				sender.sendMessage(prefixVote + ChatColor.translateAlternateColorCodes('&', Vote));
			} else {
				String permission = this.getConfig().getString("ServerInfoPlugin.permission");
				sender.sendMessage(prefixVote + ChatColor.translateAlternateColorCodes('&', permission));
			}
		}

		// Reached by every branch, including unmatched subcommands, which end here without sending
		// anything.
		return true;
	}

	/**
	 * Public, but only onEnable calls it here.
	 */
	public void loadConfig() {
		// Copies the default values bundled with the plugin into the live config, so keys missing
		// from the user's file are filled in while existing values are kept.
		this.getConfig().options().copyDefaults(true);
		// Writes the merged config to the plugin's data folder. On first start this creates the
		// file that server owners then edit.
		saveConfig();
	}
}
