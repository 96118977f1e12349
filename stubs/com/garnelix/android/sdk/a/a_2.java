// Stand-in for the Harmony SDK's function table (shrunk name a.a_2): a_3 lists the remote
// functions a hub command can be bound to. A function's code is its ordinal, the key of
// HarmonyDevice/HarmonyActivity.getCommandFunctions().
package com.garnelix.android.sdk.a;

public final class a_2 {
	private a_2() {
	}

	public enum a_3 {
		Function_0, Function_1, Function_2, Function_3, Function_4, Function_5, Function_6, Function_7,
		Function_8, Function_9, Function_Star, Function_OK, Function_Up, Function_Down, Function_Left,
		Function_Right, Function_Menu, Function_Exit, Function_Return, Function_Info, Function_Guide,
		Function_ChannelUp, Function_ChannelDown, Function_VolumeUp, Function_VolumeDown,
		Function_VolumeMute, Function_Play, Function_Pause, Function_Stop, Function_Record,
		Function_Rewind, Function_FastForward, Function_SkipBack, Function_SkipForward, Function_Red,
		Function_Green, Function_Yellow, Function_Blue
	}
}
