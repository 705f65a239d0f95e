package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit server: enables each jar in plugins/, then reads standard input a line
 * at a time: "<player> /<command> [args…]", "/<command> [args…]" from the console, "op <player>",
 * and "stop".
 */
public class ConsoleServer {

	private final File folder;
	private final PrintStream out;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();

	public ConsoleServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.console = out;
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.enable(new URLClassLoader(new URL[] { jar.toURI().toURL() }, ConsoleServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.dispatch(line);
		}
		server.stop();
	}

	// Loads the plug-in that the loader's plugin.yml names, with plugins/<name> as its data folder.
	public void enable(ClassLoader loader) throws Exception {
		// Bukkit calls onLoad before onEnable, but this stub has no onLoad and goes straight to
		// onEnable.
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(description, new File(folder, "plugins/" + description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void dispatch(String line) {
		String[] words = line.trim().split(" +");
		if (words.length == 2 && words[0].equals("op")) {
			player(words[1]).setOp(true);
			return;
		}
		int at = words[0].startsWith("/") ? 0 : 1;
		if (words.length > at && words[at].startsWith("/")) {
			String label = words[at].substring(1);
			CommandSender sender = at == 0 ? Bukkit.getConsoleSender() : player(words[0]);
			for (JavaPlugin plugin : plugins) {
				Command command = plugin.getCommand(label);
				if (command != null) {
					// The boolean that execute returns is dropped here, while Bukkit sends the
					// command's usage, by default "/<name>", to the sender when it is false.
					command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
					return;
				}
			}
		}
		out.println("Unknown command: " + line);
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, out));
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}
}
