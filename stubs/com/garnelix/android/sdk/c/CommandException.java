// Stand-in for the Harmony SDK's CommandException: a command the hub did not take.
package com.garnelix.android.sdk.c;

public class CommandException extends Exception {
	public CommandException(String message) {
		super(message);
	}
}
