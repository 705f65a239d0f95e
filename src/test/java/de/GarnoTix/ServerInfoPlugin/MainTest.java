/*
 * Runs the plug-in inside ConsoleServer with a fresh temporary folder as the server root and
 * checks the text it prints. Each test calls start first, which enables the plug-in through the
 * test class loader and returns the startup output. Then type feeds command lines to dispatch and
 * returns, then clears, everything printed since the last call. Players and the console write into
 * one shared buffer, so a player's lines are told apart only by the "[name] " that Player puts in
 * front.
 */
package de.GarnoTix.ServerInfoPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ConsoleServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.yaml.snakeyaml.Yaml;

// Starts the plug-in as the stand-in server does and types commands as a player or the console.
class MainTest {

	/**
	 * JUnit makes a new folder for each test, so a config.yml written by one test never reaches
	 * another.
	 */
	@TempDir
	File folder;
	/**
	 * Collects both console and player output, since ConsoleServer hands this same stream to
	 * Bukkit.console and to every Player it creates.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	// An admin's config.yml, under ServerInfoPlugin, written before the start; none for null.
	private String start(String config) throws Exception {
		if (config != null) {
			// The data folder does not exist yet in the empty temporary folder, and writeString
			// would fail without it.
			config().getParentFile().mkdirs();
			// Callers indent each key by two spaces so it lands under the section, e.g. "
			// Website: Mine\n" gives "ServerInfoPlugin:\n  Website: Mine\n".
			Files.writeString(config().toPath(), "ServerInfoPlugin:\n" + config);
		}
		server = new ConsoleServer(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
		// The plug-in's plugin.yml and main class must be on the test classpath, because enable
		// reads both through this loader.
		server.enable(getClass().getClassLoader());
		// Calling type with no lines just drains the enable banner.
		return type();
	}

	private String type(String... lines) {
		for (String line : lines) {
			server.dispatch(line);
		}
		String text = out.toString(StandardCharsets.UTF_8);
		out.reset();
		return text;
	}

	private File config() {
		return new File(folder, "plugins/ServerInfoPlugin/config.yml");
	}

	private static Map<?, ?> section(InputStream stream) {
		return (Map<?, ?>) new Yaml().<Map<?, ?>>load(stream).get("ServerInfoPlugin");
	}

	@Test
	void enableShowsBannerAndMergesConfig() throws Exception {
		String console = start("  Website: Mine\n");
		assertTrue(console.startsWith("§4---") && console.contains("Plugin §aenablet\n"), console);
		assertTrue(console.contains("Plugin version 1.0\n"), console);
		// The saved file must equal the jar's defaults with only Website replaced, so the merge
		// adds the missing keys without overwriting the admin's value.
		Map<Object, Object> expected = new HashMap<>(section(getClass().getResourceAsStream("/config.yml")));
		expected.put("Website", "Mine");
		assertEquals(expected, section(Files.newInputStream(config().toPath())));
	}

	@Test
	void disableShowsBanner() throws Exception {
		start(null);
		server.stop();
		// The stop calls onDisable, and this drains the disable banner it printed.
		String console = type();
		assertTrue(console.contains("Plugin §4disablet\n") && console.contains("Plugin version 1.0\n"), console);
	}

	@Test
	void serverinfoShowsTheTenLinesForThePlayer() throws Exception {
		StringBuilder config = new StringBuilder();
		StringBuilder expected = new StringBuilder("[Alex] §c========================= §bRules §c=========================\n");
		for (int i = 1; i <= 10; i++) {
			// For i = 3 this writes '&2[Player] 3 [Player] & Hi' and expects "§2Alex 3 Alex & Hi":
			// &2 becomes a colour code, both placeholders become the sender's name, and "& " stays
			// because a space is no code; the quotes stop YAML from reading & as an anchor.
			config.append("  line" + i + ": '&" + (i - 1) + "[Player] " + i + " [Player] & Hi'\n");
			expected.append("[Alex] §" + (i - 1) + "Alex " + i + " Alex & Hi\n");
		}
		start(config.toString());
		// Alex is not an operator, so showing these lines needs no permission.
		assertEquals(expected.toString(), type("Alex /serverinfo"));
	}

	@Test
	void developerShowsItsLinesBehindThePrefix() throws Exception {
		start(null);
		// The split drops the trailing empty string, so six printed lines give six elements.
		String[] lines = type("Steve /serverinfo developer").split("\n");
		assertEquals(6, lines.length);
		for (String line : lines) {
			assertTrue(line.startsWith("[Steve] §6[§4ServerInfo§6]§a "), line);
		}
		assertEquals("[Steve] §6[§4ServerInfo§6]§a Plugin version 1.0", lines[1]);
	}

	@Test
	void reloadNeedsPermissionAndRereadsConfig() throws Exception {
		start("  reload: Old\n  permission: Denied\n  line1: Before\n");
		// The file changes after the start, so the plug-in keeps the old values in memory until a
		// reload.
		Files.writeString(config().toPath(), "ServerInfoPlugin:\n  reload: New\n  line1: After\n");
		assertEquals("[Steve] §6[§4ServerInfo§6]§a Denied\n", type("Steve /serverinfo reload"));
		assertTrue(type("Steve /serverinfo").contains("[Steve] Before\n"));
		// The reply still says Old, so the reload message comes from the configuration held before
		// the file is read again.
		assertEquals("[Steve] §6[§4ServerInfo§6]§a Old\n", type("op Steve", "Steve /serverinfo reload"));
		assertTrue(type("Steve /serverinfo").contains("[Steve] After\n"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "Website", "Facebook", "YouTube", "AskFM", "Teamspeak", "Skype", "Twitter", "Forum", "Vote" })
	void linkShowsItsPrefixAndItsText(String name) throws Exception {
		start("  permission: Denied\n  " + name + ": '&e" + name + " text'\n");
		// Both sides are compared in lower case, so the capitalisation of the name inside the
		// prefix does not matter.
		String prefix = "§6[§b" + name.toLowerCase() + "§6]";
		String denied = type("Steve /" + name);
		assertTrue(denied.toLowerCase().startsWith("[steve] " + prefix) && denied.endsWith("Denied\n"), denied);
		String shown = type("op Steve", "Steve /" + name);
		assertTrue(shown.toLowerCase().startsWith("[steve] " + prefix) && shown.endsWith("§e" + name + " text\n"), shown);
		// The console holds every permission and prints no "[name] " before its lines.
		String console = type("/" + name);
		assertTrue(console.toLowerCase().startsWith(prefix) && console.endsWith("§e" + name + " text\n"), console);
	}

	@Test
	void otherSubcommandOrTwoArgumentsPrintNothing() throws Exception {
		start(null);
		// Neither an unknown subcommand nor a second argument prints anything, even for an
		// operator.
		assertEquals("", type("op Steve", "Steve /serverinfo help", "Steve /serverinfo reload now"));
	}
}
