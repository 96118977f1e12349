// Stand-in for the Harmony SDK's HarmonyCommand: one infrared command of a device or activity,
// carried by its action string, which is what the hub is sent.
package com.garnelix.android.sdk;

public class HarmonyCommand {
	public String name;
	/** The text a list shows for the command. */
	public String label;
	private final String commandAction;

	public HarmonyCommand(String name, String commandAction) {
		this.name = name;
		this.label = name;
		this.commandAction = commandAction;
	}

	public String getCommandAction() {
		return commandAction;
	}
}
