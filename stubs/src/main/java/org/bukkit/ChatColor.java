package org.bukkit;

// Stand-in for the Bukkit server: Minecraft's chat colour codes.
public enum ChatColor {

	DARK_RED('4');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "§" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Only a colour (0-9, a-f) or format (k-o, r) code after the char makes it a '§'.
		return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar))
				+ "(?=[0-9a-fk-orA-FK-OR])", "§");
	}
}
