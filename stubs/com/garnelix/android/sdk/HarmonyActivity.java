// Stand-in for the Harmony SDK's HarmonyActivity: an activity set up on the hub ("watch TV"...),
// with its type, its commands by function and the help actions that power its devices.
package com.garnelix.android.sdk;

import com.garnelix.android.sdk.d.HelpAction;

import java.util.ArrayList;
import java.util.HashMap;

public class HarmonyActivity {
	private final String id;
	private final String name;
	private final int activityType;
	private final HashMap<Integer, String> commandFunctions = new HashMap<Integer, String>();
	private final HashMap<String, HarmonyCommand> commands = new HashMap<String, HarmonyCommand>();
	private final ArrayList<HelpAction> helpActions = new ArrayList<HelpAction>();

	public HarmonyActivity(String id, String name, int activityType) {
		this.id = id;
		this.name = name;
		this.activityType = activityType;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getActivityType() {
		return activityType;
	}

	public HashMap<Integer, String> getCommandFunctions() {
		return commandFunctions;
	}

	public HarmonyCommand getHarmonyCommand(String name) {
		return commands.get(name);
	}

	public ArrayList<HelpAction> harmonyHelpActions() {
		return helpActions;
	}

	public void addCommand(int function, String name, HarmonyCommand command) {
		commandFunctions.put(function, name);
		commands.put(name, command);
	}
}
