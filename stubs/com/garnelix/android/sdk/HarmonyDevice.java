// Stand-in for the Harmony SDK's HarmonyDevice: a device set up on the hub, with its commands
// by name and the command name bound to each command function.
package com.garnelix.android.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class HarmonyDevice {
	public Integer controlPort = 1;
	public String manufacturer;
	private final String id;
	private String model = "";
	private final HashMap<Integer, String> commandFunctions = new HashMap<Integer, String>();
	private final LinkedHashMap<String, HarmonyCommand> commands = new LinkedHashMap<String, HarmonyCommand>();

	public HarmonyDevice(String id, String manufacturer) {
		this.id = id;
		this.manufacturer = manufacturer;
	}

	public String getId() {
		return id;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	/** The device's label on the hub: its maker and model. */
	public String getName() {
		return (manufacturer + " " + model).trim();
	}

	/** The commands in the order they were added. */
	public List<HarmonyCommand> getCommands() {
		return new ArrayList<HarmonyCommand>(commands.values());
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public HashMap<Integer, String> getCommandFunctions() {
		return commandFunctions;
	}

	public HarmonyCommand getHarmonyCommand(String name) {
		return commands.get(name);
	}

	public void addCommand(int function, String name, HarmonyCommand command) {
		commandFunctions.put(function, name);
		commands.put(name, command);
	}
}
